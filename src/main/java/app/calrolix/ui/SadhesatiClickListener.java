/*
 * Handles clicks for SadhesatiFragment, which creates it in onCreateView with kind 0 for the card
 * and 1 for the action button. owner.bottomSheet is read on each click, so it relies on
 * onCreateView having assigned that field.
 */
package app.calrolix.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Kind 0 (the card) expands the sheet, and any other kind (the action button) hides it.
 */
public final class SadhesatiClickListener implements View.OnClickListener {
    public final int kind;
    public final SadhesatiFragment owner;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                this.owner.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;

            }
            default: {
                this.owner.bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        }
    }

    public SadhesatiClickListener(SadhesatiFragment sadhesatiFragment, int event) {
        super();
        kind = event;
        owner = sadhesatiFragment;
    }
}
