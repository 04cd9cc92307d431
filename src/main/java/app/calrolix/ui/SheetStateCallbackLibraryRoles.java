package app.calrolix.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import s2.d_2;
import s2.g_2;

/**
 * The roles of SheetStateCallback that only the material library's internals create: the bottom
 * sheet dialog's own callback (kind 3) and the drag handle's (any other kind). The served library
 * keeps its own, so this stays out of the build (build/excluded.txt).
 */
public final class SheetStateCallbackLibraryRoles extends d_2 {
    public final int kind;
    public final Object owner;

    @Override
    public final void c(final View view, int state) {
        switch (kind) {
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
        }
    }

    public SheetStateCallbackLibraryRoles(Object obj, int event) {
        super();
        kind = event;
        owner = obj;
    }
}
