/*
 * Handles the two buttons of the error dialog that FriendshipDataObserver shows. Type 0 finishes
 * the host activity and closes the dialog; any other type refetches the friendship data through
 * the fragment's view model and closes the dialog.
 */
package app.sollanix;

import android.content.DialogInterface;

public final class FriendshipDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final FriendshipTableFragment fragment;

    public FriendshipDialogClickListener(FriendshipTableFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0: {
                FriendshipTableFragment fragment = this.fragment;
                // If the fragment has no activity or is detached, nothing happens and the dialog
                // stays open.
                if (fragment.activity != null && !fragment.isDetached()) {
                    fragment.activity.finish();
                    dialogInterface.cancel();
                }
                return;
            }
            default:
                this.fragment.viewModel.fetchPanchdhaDetails();
                dialogInterface.cancel();
                return;
        }
    }
}
