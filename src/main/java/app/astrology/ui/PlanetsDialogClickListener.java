/*
 * Handles the Planets error dialog buttons. Id 0 closes the host activity when it still exists and
 * is running and the fragment is attached. Any other id asks the view model to load again and then
 * cancels the dialog.
 */
package app.astrology.ui;

import android.content.DialogInterface;

public final class PlanetsDialogClickListener implements DialogInterface.OnClickListener {
    public final int id;
    public final PlanetsFragment planetsFragment;

    public PlanetsDialogClickListener(PlanetsFragment planetsFragment, int id) {
        this.id = id;
        this.planetsFragment = planetsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int action = this.id;
        PlanetsFragment planetsFragment = this.planetsFragment;
        // With id 0 and the activity gone or finishing, nothing happens.
        if (action != 0) {
            planetsFragment.viewModel.loadData();
            dialogInterface.cancel();
        } else if (!(planetsFragment.activity == null || planetsFragment.isDetached() || planetsFragment.activity.isFinishing())) {
            planetsFragment.activity.finish();
            dialogInterface.cancel();
        }
    }
}
