/*
 * Click handler for the level help buttons of KpHoroscopeFragment. The index given at construction
 * picks the dialog title. Each branch shows a MessageDialog with that title and one string
 * resource from the owner, through the owner's child fragment manager under the tag HELP_DIALOG.
 * All four branches use the same message resource; only the title differs.
 */
package app.astro.handlers;

import android.view.View;

import profile.dialogs.MessageDialog;

public final class LevelHelpClickListener implements View.OnClickListener {
    public final int index;
    public final KpHoroscopeFragment owner;

    public LevelHelpClickListener(KpHoroscopeFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0: {
                MessageDialog dialog = MessageDialog
                        .createMessageDialog("Level 1", owner
                                .getString(2132018611));
                // Showing through the child fragment manager ties the dialog to the owner fragment
                // rather than to the activity.
                dialog.show(owner.getChildFragmentManager(), "HELP_DIALOG");
                return;
            }
            case 1: {
                MessageDialog dialog = MessageDialog
                        .createMessageDialog("Level 2", owner
                                .getString(2132018611));
                dialog.show(owner.getChildFragmentManager(), "HELP_DIALOG");
                return;
            }
            case 2: {
                MessageDialog dialog = MessageDialog
                        .createMessageDialog("Level 3", owner
                                .getString(2132018611));
                dialog.show(owner.getChildFragmentManager(), "HELP_DIALOG");
                return;
            }
            // Any other index, including negatives, shows Level 4.
            default: {
                MessageDialog dialog = MessageDialog
                        .createMessageDialog("Level 4", owner
                                .getString(2132018611));
                dialog.show(owner.getChildFragmentManager(), "HELP_DIALOG");
                return;
            }
        }
    }
}
