/*
 * Handles the two buttons of the lagna table's error dialog, choosing the action from the type
 * fixed at construction.
 */
package app.sollanix;

import android.content.DialogInterface;

public final class LagnaDialogClickListener implements DialogInterface.OnClickListener {
  public final int type;
  public final HouseTableFragment fragment;

  public LagnaDialogClickListener(HouseTableFragment houseTableFragment, int i) {
    this.type = i;
    this.fragment = houseTableFragment;
  }

  @Override // android.content.DialogInterface.OnClickListener
  public final void onClick(DialogInterface dialogInterface, int i) {
    // Type 0 finishes the host activity only while the fragment still has an activity and is
    // attached, and otherwise leaves the dialog open; any other type asks the view model for
    // planet details again and closes the dialog.
    switch (this.type) {
      case 0:
        HouseTableFragment houseTableFragment = this.fragment;
        if (houseTableFragment.activity != null && !houseTableFragment.isDetached()) {
          houseTableFragment.activity.finish();
          dialogInterface.cancel();
          return;
        }
        return;
      default:
        this.fragment.viewModel.fetchPlanetDetails();
        dialogInterface.cancel();
        return;
    }
  }
}
