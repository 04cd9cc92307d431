/*
 * Click listener that makes the clicked view fully opaque again.
 */
package app.ui.fragments;

import android.view.View;

public final class ResetAlphaClickListener implements View.OnClickListener {
    public final int mode;

    public ResetAlphaClickListener(int mode) {
        this.mode = mode;
    }

    // Resets the alpha (opacity) to fully opaque when clicked
    @Override
    public final void onClick(View view) {
       // Both branches do the same, so mode does not change the result.
       switch (mode) {
           case 0:
               view.setAlpha(1.0F);
               break;
           default:
               view.setAlpha(1.0F);
               break;
       }
    }
}
