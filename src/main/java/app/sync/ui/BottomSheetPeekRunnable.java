/*
 * Meant to be posted so it runs after layout. It sets a bottom sheet's peek height to the measured
 * height of the content view and clears the background of the container's parent. Both branches of
 * the mode switch do the same work, so mode does not change the outcome.
 */
package app.sync.ui;

import android.graphics.Color;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetPeekRunnable implements Runnable {
    public final int mode;
    public final View sheetContent;
    public final View container;

    public BottomSheetPeekRunnable(View sheetContent, View container, int mode) {
        this.mode = mode;
        this.sheetContent = sheetContent;
        this.container = container;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                View sheetContent = this.sheetContent;
                // The content's parent must sit in a CoordinatorLayout and carry a
                // BottomSheetBehavior, or these casts throw ClassCastException; a missing behavior
                // gives null here and a NullPointerException at setPeekHeight.
                View contents = (View) sheetContent.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) contents.getLayoutParams();
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                BottomSheetBehavior sheetBehavior = (BottomSheetBehavior) behavior;

                // getMeasuredHeight is 0 until the view has been measured, so this has to run
                // after a layout pass.
                sheetBehavior.setPeekHeight(sheetContent.getMeasuredHeight());
                ((View) this.container.getParent()).setBackgroundColor(Color.TRANSPARENT);
                return;
            }
            default: {
                View sheetContent = this.sheetContent;
                View contents = (View) sheetContent.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) contents.getLayoutParams();
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                BottomSheetBehavior sheetBehavior = (BottomSheetBehavior) behavior;

                sheetBehavior.setPeekHeight(sheetContent.getMeasuredHeight());
                ((View) this.container.getParent()).setBackgroundColor(Color.TRANSPARENT);
                return;
            }
        }
    }
}
