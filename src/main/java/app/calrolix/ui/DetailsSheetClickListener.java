/*
 * Handles clicks on the Manglik screen, and the constant kind picks the action. ManglikFragment
 * builds kinds 0 to 3 for its title, subtitle, card and action button. Kinds 0 and 1 open an
 * InfoDialogFragment whose title and message come from the host activity's resources, kind 2
 * expands the fragment's bottom sheet, and the rest hide it. Each branch reads the owner's fields
 * at click time, so onCreateView must have set them before any click arrives.
 */
package app.calrolix.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.fragment.app.FragmentManager;

import dialogs.InfoDialogFragment;

public final class DetailsSheetClickListener implements View.OnClickListener {
    public final ManglikFragment owner;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // The strings are read through owner.host, which ManglikFragment.onAttach sets
                // only when its context is an Activity.
                String title = this.owner.host.getResources().getString(2132018105);
                String message = this.owner.host.getResources().getString(2132018104);
                FragmentManager fm = this.owner.getActivity().getSupportFragmentManager();
                InfoDialogFragment fragment = InfoDialogFragment.newInstance(title, message);
                fragment.show(fm, "Dialog");
                break;

            }
            case 1: {
                String title = this.owner.host.getResources().getString(2132018109);
                String message = this.owner.host.getResources().getString(2132018107);
                FragmentManager fm = this.owner.getActivity().getSupportFragmentManager();
                InfoDialogFragment fragment = InfoDialogFragment.newInstance(title, message);
                fragment.show(fm, "Dialog");
                break;

            }
            case 2: {
                // Expanding brings up the sheet that onCreateView hid with a peek height of 0.
                this.owner.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;

            }
            // Any kind other than 0, 1 or 2 hides the sheet, the same as kind 3.
            default: {
                this.owner.bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            }
        }
    }

    public DetailsSheetClickListener(ManglikFragment manglikFragment, int event) {
        super();
        kind = event;
        owner = manglikFragment;
    }
}
