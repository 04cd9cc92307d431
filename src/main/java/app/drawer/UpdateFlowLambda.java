package app.drawer;

import C3.B_2;

import android.app.PendingIntent;

import androidx.compose.material.J_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Type 0 only raises the dialog for status 11; any other type may also start the update flow.
 */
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
                Z2.a_2 info = (Z2.a_2) t;

                // Status 11 is the downloaded state, as in InstallStateListener, so the install
                // dialog is shown.
                if (info.b == 11) {
                    controller.showDialog.setValue(true);
                }
                return Unit.INSTANCE;
            default:
                Z2.a_2 appUpdateInfo = (Z2.a_2) t;

                // Both required bits are set (0|1|2 = 3), so the check below never throws.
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

                PendingIntent pendingIntent = appUpdateInfo.c;
                // Starting the flow only needs field c to hold a non-null PendingIntent.
                boolean isFlexibleupdateAllowed = (pendingIntent != null ? pendingIntent : null) != null;

                // Status 11 takes priority; a new flow starts only when field a is 2 and the
                // intent exists.
                if (appUpdateInfo.b == 11) {
                    controller.showDialog.setValue(true);
                } else if (appUpdateInfo.a == 2 && isFlexibleupdateAllowed) {
                    // Start the update flow
                    startUpdateFlow(appUpdateInfo, controller);
                }
                return Unit.INSTANCE;
        }
    }

    private static void startUpdateFlow(Z2.a_2 appUpdateInfo, InAppUpdateController controller) {
        // Any exception here is caught, so invoke still returns Unit to its caller.
        try {
            Z2.b_2 appUpdateManager = controller.appUpdateManager;
            B_2 dismissListener = controller.dismissListener;

            // Also always 3 (1|2|2), so this check never throws either.
            byte updateType = (byte) ((byte) ((byte) (((byte) (1 | 0)) | 2)) | 2);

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

            Z2.m updateOptions = new Z2.m();

            // Start the update flow
            ((Z2.f_2) appUpdateManager).c(appUpdateInfo, dismissListener, updateOptions);

        } catch (Exception e) {
            J_2.x("Failed to start update flow: ", e.getMessage(), "InAppUpdateFun");
        }
    }
}
