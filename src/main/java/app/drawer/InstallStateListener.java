package app.drawer;

import android.util.Log;

import com.google.android.play.core.install.b_2;
import com.google.android.play.core.install.c;
import com.sellara.calrolix.NewHomeActivity.HomePage;

import kotlin.Unit;

/**
 * Only status 11 changes UI state; 4 and 5 just log, and other codes do nothing.
 */
public final class InstallStateListener implements b_2 {
    public final InAppUpdateController controller;

    public InstallStateListener(InAppUpdateController controller) {
        this.controller = controller;
    }

    @Override
    public final void a(c state) {
        switch (state.a) {
            case 2:
                // Update downloading
                long bytesDownloaded = state.c;
                if (bytesDownloaded > 0) {
                    int homePageValue = HomePage.updateState;
                    Unit unused = Unit.INSTANCE;
                }
                break;

            case 11:
                // Update downloaded
                Log.d("InAppUpdateFun", "Update downloaded. Triggering dialog.");
                int homePageValue = HomePage.updateState;
                Unit unused = Unit.INSTANCE;
                // Setting showDialog lets the Compose dialog appear as soon as the download
                // completes.
                controller.showDialog.setValue(true);
                break;

            case 4:
                // Update installed
                Log.d("InAppUpdateFun", "Update installed.");
                break;

            case 5:
                // Update failed
                Log.e("InAppUpdateFun", "Update failed. Code: " + state.d);
                break;
        }
    }
}
