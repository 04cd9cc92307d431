/*
 * Click handler that opens a help MessageDialog inside the owning KpDetailFragment. The message
 * field only picks the title: 0, 1 and 2 give "Level 1" to "Level 3", and every other value,
 * negatives included, gives "Level 4". Every branch uses the same string resource as the body.
 * Every branch shows the dialog on the fragment's child FragmentManager under the tag HELP_DIALOG.
 */
package app.astro.handlers;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import profile.dialogs.MessageDialog;

public final class HelpClickListener implements View.OnClickListener {
   public final int message;
   public final KpDetailFragment owner;

   public HelpClickListener(final KpDetailFragment owner, final int message) {
      this.message = message;
      this.owner = owner;
   }

   public final void onClick(final View view) {
      KpDetailFragment fragment;
      MessageDialog dialog;
      FragmentManager manager;
      // The cases differ only in the title. Using the child FragmentManager nests the dialog
      // inside the fragment rather than the activity.
      switch(this.message) {
      case 0:
         fragment = this.owner;
         dialog = MessageDialog.createMessageDialog("Level 1", fragment.getString(2132018611));
         manager = fragment.getChildFragmentManager();
         dialog.show(manager, "HELP_DIALOG");
         break;
      case 1:
         fragment = this.owner;
         dialog = MessageDialog.createMessageDialog("Level 2", fragment.getString(2132018611));
         manager = fragment.getChildFragmentManager();
         dialog.show(manager, "HELP_DIALOG");
         break;
      case 2:
         fragment = this.owner;
         dialog = MessageDialog.createMessageDialog("Level 3", fragment.getString(2132018611));
         manager = fragment.getChildFragmentManager();
         dialog.show(manager, "HELP_DIALOG");
         break;
      default:
         fragment = this.owner;
         dialog = MessageDialog.createMessageDialog("Level 4", fragment.getString(2132018611));
         manager = fragment.getChildFragmentManager();
         dialog.show(manager, "HELP_DIALOG");
      }

   }
}
