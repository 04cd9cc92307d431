package app.animation;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Posted on the content view of a full-height bottom sheet (address form 6, address list 5, order
 * status 4) once it is laid out: opens the sheet all the way, so the whole form shows at once.
 */
public final class ViewRunnable implements Runnable {
    public final View view;
    public final int kind;

    public ViewRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The content view sits in the dialog's design_bottom_sheet frame, which holds the behavior.
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) view.getParent());
        behavior.setPeekHeight(view.getHeight());
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
