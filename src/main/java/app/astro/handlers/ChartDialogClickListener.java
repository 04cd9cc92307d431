/*
 * Handles both buttons of a dialog shown over the chart screen, and the type fixed at construction
 * picks the action. The owner is an ActionRunnable whose target must be a CallbackHub whose own
 * target is a ChartSelectionFragment; any other chain makes a cast throw.
 */
package app.astro.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import app.analytics.tasks.ActionRunnable;
import app.handlers.CallbackHub;

import com.sellara.calrolix.NewHomeActivity.HomePage;

public final class ChartDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;

    public final ActionRunnable owner;

    public ChartDialogClickListener(ActionRunnable actionRunnable, int i) {
        this.type = i;
        this.owner = actionRunnable;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            // Type 0 returns to the home page, and FLAG_ACTIVITY_CLEAR_TOP finishes the activities
            // stacked above an existing home instance instead of adding another.
            case 0:
                ActionRunnable actionRunnable = this.owner;
                CallbackHub callbackHub = (CallbackHub) actionRunnable.target;
                ((ChartSelectionFragment) callbackHub.target).startActivity(new Intent(((ChartSelectionFragment) ((CallbackHub) actionRunnable.target).target).getActivity(), HomePage.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                dialogInterface.cancel();
                break;
            // Any other type resends the request for the current chart code, e.g. "horo_chart/D9",
            // with the fragment's stored request and callbackHub.
            default:
                CallbackHub callbackHub2 = (CallbackHub) this.owner.target;
                ChartSelectionFragment chartFragment = (ChartSelectionFragment) callbackHub2.target;
                chartFragment.chartApi.postEndpoint(chartFragment.callbackHub, "horo_chart/" + chartFragment.selectedChart, chartFragment.chartRequest);
                dialogInterface.cancel();
                break;
        }
    }
}
