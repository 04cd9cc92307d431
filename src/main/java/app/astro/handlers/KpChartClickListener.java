/*
 * Handles the dialog buttons for the chart screen's "kp_birth_chart" load, and the type fixed at
 * construction picks the action. The owner's target must be a TaggedDelegate whose target is a
 * ChartSelectionFragment, or the casts throw.
 */
package app.astro.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import app.analytics.tasks.ActionRunnable;
import app.callback.TaggedDelegate;

import com.sellara.calrolix.NewHomeActivity.HomePage;

public final class KpChartClickListener implements DialogInterface.OnClickListener {
    public final int type;

    public final ActionRunnable owner;

    public KpChartClickListener(ActionRunnable actionRunnable, int i) {
        this.type = i;
        this.owner = actionRunnable;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            // Type 0 opens the home page. Unlike ChartDialogClickListener it sets no clear-top
            // flag, so activities above an existing home instance are not cleared.
            case 0:
                ActionRunnable actionRunnable = this.owner;
                TaggedDelegate taggedDelegate = (TaggedDelegate) actionRunnable.target;
                ((ChartSelectionFragment) taggedDelegate.target).startActivity(new Intent(((ChartSelectionFragment) ((TaggedDelegate) actionRunnable.target).target).getActivity(), HomePage.class));
                dialogInterface.cancel();
                break;
            // Any other type repeats the fragment's first fetch: the same endpoint, the same
            // delegate and the request built in onCreateView.
            default:
                TaggedDelegate taggedDelegate2 = (TaggedDelegate) this.owner.target;
                ChartSelectionFragment chartFragment = (ChartSelectionFragment) taggedDelegate2.target;
                chartFragment.chartApi.postEndpoint(chartFragment.delegate, "kp_birth_chart", chartFragment.chartRequest);
                dialogInterface.cancel();
                break;
        }
    }
}
