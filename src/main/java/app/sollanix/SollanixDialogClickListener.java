/*
 * Handles both buttons of the dialog that SollanixObserver shows for SollanixFragment. Mode 0
 * finishes the host activity. Any other mode fetches details again through the view model for the
 * fragment's current planet key. Each path cancels the dialog itself.
 */
package app.sollanix;

import android.content.DialogInterface;

import app.astro.util.SollanixViewModel;

public final class SollanixDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final SollanixFragment fragment;

    public SollanixDialogClickListener(SollanixFragment sollanixFragment, int mode) {
        this.mode = mode;
        this.fragment = sollanixFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i2) {
        // In mode 0, when the fragment has no activity or is detached, nothing happens and the
        // dialog stays open.
        switch (this.mode) {
            case 0:
                SollanixFragment sollanixFragment = this.fragment;
                if (sollanixFragment.activity != null && !sollanixFragment.isDetached()) {
                    sollanixFragment.activity.finish();
                    dialogInterface.cancel();
                    break;
                }
                break;
            default:
                SollanixFragment sollanixFragment2 = this.fragment;
                SollanixViewModel viewModel = sollanixFragment2.viewModel;
                // str holds a planet key; onViewCreated first sets it to sun, so a retry before
                // any change fetches for sun.
                viewModel.fetchSollanixDetails(sollanixFragment2.str);
                dialogInterface.cancel();
                break;
        }
    }
}
