package app.sollanix;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Built with the fragment constructor, it re-runs one fetch and cancels the dialog. Built with the
 * no-argument constructor, the caller must set unused to an Activity and unused1 to a dialog id;
 * that dialog is removed and the activity finished.
 */
public final class RetryDialogListener implements DialogInterface.OnClickListener {
    public final int switching_field;
    public Object unused;
    public int unused1;

    public RetryDialogListener() {
        this.switching_field = 1;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.switching_field) {
            case 0:
                CalrolixDetailFragment calrolixDetailFragment = (CalrolixDetailFragment) this.unused;
                // Mode 0 refetches the panchang and any other mode the birth details, matching the
                // values showRetryDialog passes.
                if (this.unused1 == 0) {
                    calrolixDetailFragment.viewModel.fetchPanchang();
                } else {
                    calrolixDetailFragment.viewModel.fetchBirthDetails();
                }
                dialog.cancel();
                return;
            default:
                Activity activity = (Activity) this.unused;
                activity.removeDialog(this.unused1);
                activity.finish();
                return;
        }
    }

    public RetryDialogListener(CalrolixDetailFragment calrolixDetailFragment, int mode) {
        this.switching_field = 0;
        this.unused = calrolixDetailFragment;
        this.unused1 = mode;
    }
}
