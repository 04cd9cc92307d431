/*
 * Handles the buttons of the dialog built by AstroChartFragment.showConfirmDialog. Mode 0 closes
 * the host activity while the fragment is still attached; any other mode requests the selected
 * chart again and cancels the dialog.
 */
package app.sollanix;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final AstroChartFragment fragment;

    public DialogClickListener(AstroChartFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        switch (this.mode){
            case 0:
                AstroChartFragment fragmentToClose = this.fragment;
                // If the fragment has no activity or is detached, this branch runs nothing.
                if(fragmentToClose.activity != null && !fragmentToClose.isDetached()){
                    fragmentToClose.activity.finish();
                    dialog.cancel();
                }
                break;
            default:
                AstroChartFragment fragmentToRetry = this.fragment;
                fragmentToRetry.viewModel.fetchHoroChart(fragmentToRetry.selectedChart);
                dialog.cancel();
        }

    }
}
