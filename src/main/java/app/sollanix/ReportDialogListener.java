/*
 * Handles both buttons of the report error dialog. Kind 0 finishes the host activity when the
 * fragment is still attached, and any other kind asks the view model for the details again; both
 * then cancel the dialog.
 */
package app.sollanix;

import android.content.DialogInterface;

public final class ReportDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ReportFragment fragment;

    public ReportDialogListener(ReportFragment reportFragment, int i) {
        this.kind = i;
        this.fragment = reportFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                ReportFragment reportFragment = this.fragment;
                // If the activity is gone or the fragment is detached, neither finish nor cancel
                // is called.
                if (reportFragment.activity != null && !reportFragment.isDetached()) {
                    reportFragment.activity.finish();
                    dialogInterface.cancel();
                    return;
                }
                return;
            default:
                // Re-running the fetch makes the fragment's observers receive a fresh result and
                // loading state.
                this.fragment.viewModel.fetchKaalSarpDoshaDetails();
                dialogInterface.cancel();
                return;
        }
    }
}
