/*
 * Callback run with an AppUpdateInfo from the Play in-app update library, with behaviour chosen by
 * type. Type 0 only raises the controller's showDialog flag when an update is already downloaded.
 * Any other type does the same, and otherwise starts a flexible update flow through the
 * controller's AppUpdateManager when an update is available and the flexible type is allowed.
 */
package app.drawer;

import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpdateFlowLambda implements Function1 {
    public final int type;
    public final InAppUpdateController controller;


    public UpdateFlowLambda(InAppUpdateController controller, int type) {
        this.type = type;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object t) {
        switch (type) {
            case 0:
                AppUpdateInfo info = (AppUpdateInfo) t;

                // Status 11 is InstallStatus.DOWNLOADED, so the dialog is shown for an update that
                // has finished downloading.
                if (info.installStatus() == 11) {
                    controller.showDialog.setValue(true);
                }
                return Unit.INSTANCE;
            default:
                AppUpdateInfo appUpdateInfo = (AppUpdateInfo) t;

                // updateType evaluates to 3 (0 | 1 is 1, then 1 | 2 is 3), so the check below
                // passes and nothing is thrown.
                byte updateType = (byte) ((byte) (0 | 1) | 2);

                // Block building if insufficient data
                if (updateType != 3) {
                    StringBuilder errorMsg = new StringBuilder();
                    if ((updateType & 1) == 0) {
                        errorMsg.append(" appUpdateType");
                    }
                    if ((updateType & 2) == 0) {
                        errorMsg.append(" allowAssetPackDeletion");
                    }
                    throw new IllegalStateException("Missing required properties:".concat(errorMsg.toString()));
                }

                // Starting the flow needs Play to allow a flexible (background) update.
                boolean isFlexibleupdateAllowed = appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE);

                // Status 11 takes priority; a new flow starts only when an update is available
                // (availability 2) and may be flexible.
                if (appUpdateInfo.installStatus() == 11) {
                    controller.showDialog.setValue(true);
                } else if (appUpdateInfo.updateAvailability() == 2 && isFlexibleupdateAllowed) {
                    // Start the update flow
                    startUpdateFlow(appUpdateInfo, controller);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Any failure to start the flow is logged and swallowed, so invoke still returns normally.
     */
    private static void startUpdateFlow(AppUpdateInfo appUpdateInfo, InAppUpdateController controller) {
        try {
            AppUpdateManager appUpdateManager = controller.appUpdateManager;

            // Evaluates to 3: 1 | 0 is 1, 1 | 2 is 3, and 3 | 2 stays 3.
            byte updateType = (byte) ((byte) ((byte) (((byte) (1 | 0)) | 2)) | 2);

            // With 3 both bits are set, so no property name is appended and the throw is not
            // reached.
            if (updateType != 3) {
                StringBuilder errorMsg = new StringBuilder();
                if ((updateType & 1) == 0) {
                    errorMsg.append(" appUpdateType");
                }
                if ((updateType & 2) == 0) {
                    errorMsg.append(" allowAssetPackDeletion");
                }
                throw new IllegalStateException("Missing required properties:".concat(errorMsg.toString()));
            }

            // The options carry only the flexible update type, matching the flexibility check in
            // invoke.
            AppUpdateOptions updateOptions = AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build();

            // Start the update flow
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, controller.dismissListener, updateOptions);

        } catch (Exception e) {
            // Only the exception message is logged; the flow is not retried.
            Log.e("InAppUpdateFun", "Failed to start update flow: " + e.getMessage());
        }
    }
}
