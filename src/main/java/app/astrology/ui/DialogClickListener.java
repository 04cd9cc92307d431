/*
 * Handles a tap on a Panchang error dialog button. The stored id decides between closing the host
 * activity and asking the view model to load data again: ids 0 and 2 close, while 1, 3 and any
 * other id reload and then cancel the dialog.
 */
package app.astrology.ui;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int id;
    public final PanchangFragment panchangFragment;

    public DialogClickListener(PanchangFragment panchangFragment, int id) {
        this.id = id;
        this.panchangFragment = panchangFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // For ids 0 and 2, when the fragment's activity is null, the fragment is detached or the
        // activity is already finishing, the method returns without calling finish or cancel.
        int action = this.id;
        PanchangFragment panchangFragment = this.panchangFragment;
        switch (action) {
            case 0:
                if (!(panchangFragment.activity == null || panchangFragment.isDetached() || panchangFragment.activity.isFinishing())) {
                    panchangFragment.activity.finish();
                    dialogInterface.cancel();
                    return;
                }
                return;
            case 1:
                panchangFragment.viewModel.loadData();
                dialogInterface.cancel();
                return;
            case 2:
                if (!(panchangFragment.activity == null || panchangFragment.isDetached() || panchangFragment.activity.isFinishing())) {
                    panchangFragment.activity.finish();
                    dialogInterface.cancel();
                    return;
                }
                return;
            default:
                panchangFragment.viewModel.loadData();
                dialogInterface.cancel();
                return;
        }
    }
}
