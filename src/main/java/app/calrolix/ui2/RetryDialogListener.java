/*
 * Handles a dialog button for PlanetDetailFragment, reached through holder.target, a
 * CallbackRouter whose own target is the fragment. Mode 0 opens the home page with
 * FLAG_ACTIVITY_CLEAR_TOP. Any other mode runs applyPlanetStyle again, which resends the report
 * request for the same planet. The dialog is cancelled either way.
 */
package app.calrolix.ui2;

import android.content.DialogInterface;
import android.content.Intent;

import com.sellara.calrolix.NewHomeActivity.HomePage;

import app.astro.api.ActionRunnable;
import app.callback2.CallbackRouter;

public final class RetryDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ActionRunnable holder;

    public RetryDialogListener(ActionRunnable actionRunnable, int mode) {
        this.mode = mode;
        this.holder = actionRunnable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                ActionRunnable actionRunnable = this.holder;
                ((PlanetDetailFragment) ((CallbackRouter) actionRunnable.target).target).startActivity(new Intent(((PlanetDetailFragment) ((CallbackRouter) actionRunnable.target).target).hostActivity, HomePage.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                dialogInterface.cancel();
                break;
            default:
                ((PlanetDetailFragment) ((CallbackRouter) this.holder.target).target).applyPlanetStyle();
                dialogInterface.cancel();
                break;
        }
    }
}
