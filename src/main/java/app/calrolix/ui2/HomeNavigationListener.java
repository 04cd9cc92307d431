/*
 * Handles a dialog button on ChartDetailFragment. Mode 0 opens the home page from the fragment's
 * host activity, and any other mode asks the fragment's view model to load the dashboard again.
 * Both paths cancel the dialog afterwards.
 */
package app.calrolix.ui2;

import android.content.DialogInterface;
import android.content.Intent;

import com.sellara.calrolix.NewHomeActivity.HomePage;

public final class HomeNavigationListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ChartDetailFragment fragment;

    public HomeNavigationListener(ChartDetailFragment chartDetailFragment, int i) {
        this.mode = i;
        this.fragment = chartDetailFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                ChartDetailFragment chartDetailFragment = this.fragment;
                // FLAG_ACTIVITY_CLEAR_TOP: an existing home page is brought forward
                // with the activities above it closed.
                chartDetailFragment.startActivity(new Intent(chartDetailFragment.hostActivity, HomePage.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                dialogInterface.cancel();
                break;
            default:
                // viewModel is assigned in onViewCreated, so this path needs the fragment's view
                // to have been created.
                this.fragment.viewModel.loadDashboard();
                dialogInterface.cancel();
                break;
        }
    }
}
