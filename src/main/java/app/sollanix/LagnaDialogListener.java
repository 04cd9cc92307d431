/*
 * Handles dialog button clicks for LagnaFragment: kind 0 finishes the host activity, and any other
 * kind asks the view model to fetch the favourable point details again. Both paths close the
 * dialog.
 */
package app.sollanix;

import android.content.DialogInterface;

public final class LagnaDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final LagnaFragment fragment;

    public LagnaDialogListener(LagnaFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        switch (kind) {
            case 0 :
                // Without an activity, or once detached, only the dialog is closed.
                if (fragment.activity != null && !fragment.isDetached()) {
                    fragment.activity.finish();
                }
                di.cancel();
                return;
            default:
                // Any kind other than 0 ends up here, so any such value triggers a retry.
                fragment.viewModel.fetchFavPointDetails();
                di.cancel();
                return;
        }
    }
}
