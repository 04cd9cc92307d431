/*
 * Handles the two buttons of the rudraksha error dialog, choosing the action from the type fixed
 * at construction.
 */
package app.sollanix;

import android.content.DialogInterface;

public final class RudrakshaDialogClickListener implements DialogInterface.OnClickListener {
  public final int type;
  public final RudrakshaDetailFragment fragment;

  public RudrakshaDialogClickListener(RudrakshaDetailFragment rudrakshaDetailFragment, int i) {
    this.type = i;
    this.fragment = rudrakshaDetailFragment;
  }

  @Override // android.content.DialogInterface.OnClickListener
  public final void onClick(DialogInterface dialogInterface, int i) {
    // Type 0 finishes the host activity only while the fragment has an activity and is attached,
    // and otherwise leaves the dialog open; any other type calls loadData again and closes the
    // dialog.
    switch (this.type) {
      case 0:
        RudrakshaDetailFragment rudrakshaDetailFragment = this.fragment;
        if (rudrakshaDetailFragment.activity != null && !rudrakshaDetailFragment.isDetached()) {
          rudrakshaDetailFragment.activity.finish();
          dialogInterface.cancel();
          return;
        }
        return;
      default:
        this.fragment.viewModel.loadData();
        dialogInterface.cancel();
        return;
    }
  }
}
