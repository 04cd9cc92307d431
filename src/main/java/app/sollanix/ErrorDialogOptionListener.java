/*
 * Handles both buttons of the dialog built by NakshatraDetailsFragment.showDialog, where kind 0 is
 * the positive button and kind 1 the negative one. The shared option value picks the action. With
 * option 1, the positive button clears the stored astro rows and resets the host pager to its
 * first page, while the negative button only closes the dialog. With any other option, the
 * positive button finishes the activity when it is still attached and the negative button
 * refetches details. Every branch ends by cancelling the dialog.
 */
package app.sollanix;

import android.content.DialogInterface;

import androidx.lifecycle.MutableLiveData;

import com.sellara.calrolix.view.activity.vedicCalrolix.AllScreenModify;

import app.astro.util.AstroDetailsViewModel;

public final class ErrorDialogOptionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final int option;
    public final NakshatraDetailsFragment outer;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                int i = this.option;
                NakshatraDetailsFragment nakshatraDetailsFragment = this.outer;
                if (i == 1) {
                    AstroDetailsViewModel astroDetailsViewModel = nakshatraDetailsFragment.viewModel;
                    // loading goes false before the clear and true after it; postValue defers
                    // delivery to the main thread, so observers may receive only the later value.
                    MutableLiveData<Boolean> mutableLiveData = astroDetailsViewModel.loading;
                    mutableLiveData.postValue(false);
                    astroDetailsViewModel.repository.clearAstroRows();
                    mutableLiveData.postValue(true);
                    // This cast throws ClassCastException unless the host activity is an
                    // AllScreenModify.
                    AllScreenModify allScreenModify = (AllScreenModify) nakshatraDetailsFragment.host;
                    allScreenModify.setPageOpenPosition(0);
                    allScreenModify.setupPager();
                } else if (nakshatraDetailsFragment.activity != null && !nakshatraDetailsFragment.isDetached()) {
                    nakshatraDetailsFragment.activity.finish();
                }
                dialog.cancel();
                return;
            default:
                int i2 = this.option;
                NakshatraDetailsFragment nakshatraDetailsFragment2 = this.outer;
                if (i2 != 1) {
                    nakshatraDetailsFragment2.viewModel.fetchAstroDetails();
                }
                dialog.cancel();
                return;
        }
    }

    public ErrorDialogOptionListener(NakshatraDetailsFragment nakshatraDetailsFragment, int option, int kind) {
        this.kind = kind;
        this.outer = nakshatraDetailsFragment;
        this.option = option;
    }
}
