/*
 * Answers the two buttons of the error dialog that PlanetDegreeObserver shows for the planet
 * degree list; both branches close the dialog through cancel.
 */
package app.sollanix;

import android.content.DialogInterface;

/**
 * Type 0 finishes the host activity; any other type retries fetchPlanetDegreeDetails.
 */
public final class PlanetDegreeDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final RudrakshaListFragment fragment;

    public PlanetDegreeDialogClickListener(RudrakshaListFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0: {
                RudrakshaListFragment fragment = this.fragment;
                // Besides needing an attached fragment with an activity, this branch skips when
                // the activity is already finishing; in each of those cases the dialog is left
                // open.
                if (fragment.activity != null && !fragment.isDetached() && !fragment.activity.isFinishing()) {
                    fragment.activity.finish();
                    dialogInterface.cancel();
                }
                return;
            }
            default:
                this.fragment.viewModel.fetchPlanetDegreeDetails();
                dialogInterface.cancel();
                return;
        }
    }
}
