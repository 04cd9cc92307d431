package app.sollanix;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Built with the fragment constructor, it re-runs one fetch and cancels the dialog. Built with the
 * no-argument constructor, the caller must set target to an Activity and argument to a dialog id;
 * that dialog is removed and the activity finished.
 */
public final class RetryDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public Object target;
    public int argument;

    public RetryDialogListener() {
        this.kind = 1;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                CalrolixDetailFragment calrolixDetailFragment = (CalrolixDetailFragment) this.target;
                // Mode 0 refetches the panchang and any other mode the birth details, matching the
                // values showRetryDialog passes.
                if (this.argument == 0) {
                    calrolixDetailFragment.viewModel.fetchPanchang();
                } else {
                    calrolixDetailFragment.viewModel.fetchBirthDetails();
                }
                dialog.cancel();
                return;
            default:
                Activity activity = (Activity) this.target;
                activity.removeDialog(this.argument);
                activity.finish();
                return;
        }
    }

    public RetryDialogListener(CalrolixDetailFragment calrolixDetailFragment, int mode) {
        this.kind = 0;
        this.target = calrolixDetailFragment;
        this.argument = mode;
    }
}
