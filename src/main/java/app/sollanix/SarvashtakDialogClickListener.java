/*
 * Handles both buttons of the dialog that SarvashtakObserver builds for FriendshipPagerFragment
 * when a result carries an error, choosing the action by mode. Mode 0 finishes the host activity.
 * Any other mode asks the fragment's view model to load again. Each path cancels the dialog
 * itself.
 */
package app.sollanix;

import android.content.DialogInterface;

public final class SarvashtakDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final FriendshipPagerFragment fragment;

    public SarvashtakDialogClickListener(FriendshipPagerFragment friendshipPagerFragment, int mode) {
        this.mode = mode;
        this.fragment = friendshipPagerFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i2) {
        // In mode 0, when the fragment has no activity or is detached, nothing happens and the
        // dialog stays open.
        switch (this.mode) {
            case 0:
                FriendshipPagerFragment friendshipPagerFragment = this.fragment;
                if (friendshipPagerFragment.activity != null && !friendshipPagerFragment.isDetached()) {
                    friendshipPagerFragment.activity.finish();
                    dialogInterface.cancel();
                    break;
                }
                break;
            default:
                this.fragment.viewModel.loadData();
                dialogInterface.cancel();
                break;
        }
    }
}
