/*
 * Handles the buttons of the error dialog that GemObserver shows, with kind choosing the action.
 * Kind 0 closes the host activity. Any other kind asks the shared view model to fetch again. Both
 * then cancel the dialog.
 */
package app.sollanix;

import android.content.DialogInterface;

public final class GemDialogListener implements DialogInterface.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ GemstoneFragment owner;

    public /* synthetic */ GemDialogListener(GemstoneFragment gemstoneFragment, int i) {
        this.kind = i;
        this.owner = gemstoneFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                GemstoneFragment gemstoneFragment = this.owner;
                // If the activity is gone or the fragment is detached, this returns without
                // cancelling, so the dialog stays open.
                if (gemstoneFragment.activity == null || gemstoneFragment.isDetached()) {
                    return;
                }
                gemstoneFragment.activity.finish();
                dialogInterface.cancel();
                return;
            default:
                this.owner.viewModel.fetchBeneficGemDetails();
                dialogInterface.cancel();
                return;
        }
    }
}
