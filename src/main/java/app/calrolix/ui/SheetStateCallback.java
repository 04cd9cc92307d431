package app.calrolix.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * One class serves several owners, and kind fixes the owner's type: 0 Manglik, 1 Pitra dosha, 2
 * Sadhesati. A wrong pairing fails with ClassCastException at the cast. The roles the material
 * library's own bottom sheet dialog and drag handle gave it stand in
 * SheetStateCallbackLibraryRoles.
 */
public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final int kind;
    public final Object owner;

    private void onPeekClick(final View view) {
    }

    @Override
    public final void onSlide(final View view, float slideOffset) {
        // Only kind 0 has a branch here, and it does nothing.
        switch (kind) {
            case 0: {
                return;
            }
        }
    }

    private void onHalfClick(final View view) {
    }

    private void onFullClick(final View view) {
    }

    private void onCollapseClick(final View view) {
    }

    private void onHideClick(final View view) {
    }

    // Reacts to sheet state changes: a collapsed sheet is hidden.
    @Override
    public final void onStateChanged(final View view, int state) {
        switch (kind) {
            case 2: {
                if (state == BottomSheetBehavior.STATE_COLLAPSED) {
                    ((SadhesatiFragment) owner).bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                return;
            }
            case 0: {
                if (state == BottomSheetBehavior.STATE_COLLAPSED) {
                    ((ManglikFragment) owner).bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                return;
            }
            case 1: {
                if (state == BottomSheetBehavior.STATE_COLLAPSED) {
                    ((PitraDoshaFragment) owner).bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                return;
            }
        }
    }

    public SheetStateCallback(Object owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }
}
