/*
 * Receives install state changes from the Play in-app update library and reacts through the
 * InAppUpdateController. A downloaded update sets showDialog to true, which the compose setup
 * reads to show the update dialog; installed and failed states are only logged.
 */
package app.drawer;

import android.util.Log;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class InstallStateListener implements InstallStateUpdatedListener {
    public final InAppUpdateController controller;

    public InstallStateListener(InAppUpdateController controller) {
        this.controller = controller;
    }

    @Override
    public final void onStateUpdate(InstallState state) {
        // These codes are the library's InstallStatus values; statuses not listed fall through
        // with no action.
        switch (state.installStatus()) {
            case 2:
                // Update downloading
                long bytesDownloaded = state.bytesDownloaded();
                break;

            case 11:
                // Update downloaded
                Log.d("InAppUpdateFun", "Update downloaded. Triggering dialog.");
                // Setting this state recomposes readers such as SetupDialogComposable, which then
                // shows the dialog.
                controller.showDialog.setValue(true);
                break;

            case 4:
                // Update installed
                Log.d("InAppUpdateFun", "Update installed.");
                break;

            case 5:
                // Update failed
                Log.e("InAppUpdateFun", "Update failed. Code: " + state.installErrorCode());
                break;
        }
    }
}
