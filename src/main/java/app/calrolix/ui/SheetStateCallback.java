package app.calrolix.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import s2.d_2;
import s2.g_2;

/**
 * One class serves several owners, and kind fixes the owner's type: 0 Manglik, 1 Pitra dosha, 2
 * Sadhesati, 3 g_2, anything else a drag handle. A wrong pairing fails with ClassCastException at
 * the cast.
 */
public final class SheetStateCallback extends d_2 {
    public final int kind;
    public final Object owner;

    private void onPeekClick(final View view) {
    }

    @Override
    public final void b(final View view) {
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

    // Reacts to sheet state changes: a collapsed sheet is hidden, a hidden dialog sheet cancels the dialog.
    @Override
    public final void c(final View view, int state) {
        switch (kind) {
            case 2: {
                if (state == 4) {
                    ((SadhesatiFragment) owner).bottomSheet.t(5);
                }
                return;
            }
            case 0: {
                if (state == 4) {
                    ((ManglikFragment) owner).bottomSheet.t(5);
                }
                return;
            }
            case 3: {
                if (state == 5) {
                    ((g_2) owner).cancel();
                }
                return;
            }
            // Java matches cases regardless of their order, so case 1 below still runs for kind 1.
            // Default covers only kinds outside 0 to 3.
            default: {
                BottomSheetDragHandleView dragHandle = (BottomSheetDragHandleView) owner;
                int handleValue = BottomSheetDragHandleView.v;
                dragHandle.b(state);
                return;
            }
            case 1: {
                if (state == 4) {
                    ((PitraDoshaFragment) owner).bottomSheet.t(5);
                }
                return;
            }
        }
    }

    public SheetStateCallback(Object obj, int event) {
        super();
        kind = event;
        owner = obj;
    }
}
