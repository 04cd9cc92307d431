/*
 * Handles one button of the planet error dialog built by PlanetTableObserver. Kind 0 is the
 * positive button: it finishes the fragment's activity and cancels the dialog, but does nothing at
 * all when the activity is null or the fragment is detached. Any other kind refetches planet
 * details and then cancels.
 */
package app.sollanix;

import android.content.DialogInterface;

public final class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final PlanetTableFragment outer;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                PlanetTableFragment planetTableFragment = this.outer;
                if (planetTableFragment.activity == null || planetTableFragment.isDetached()) {
                    return;
                }
                planetTableFragment.activity.finish();
                dialogInterface.cancel();
                return;
            default:
                this.outer.viewModel.fetchPlanetDetails();
                dialogInterface.cancel();
                return;
        }
    }

    public ErrorDialogClickListener(PlanetTableFragment planetTableFragment, int i) {
        this.kind = i;
        this.outer = planetTableFragment;
    }
}
