/*
 * Hides the ChartFragment's overlay view when run. Every value of kind leads to the same result.
 */
package app.dasha;

import android.view.View;

import app.astro.util.CallbackDispatcher;

public final class HideViewRunnable implements Runnable {
    public final int kind;
    public final CallbackDispatcher target;
    public HideViewRunnable(CallbackDispatcher baseDashaFragment, int kind) {
        this.kind = kind;
        this.target = baseDashaFragment;
    }
    @Override public final void run() {
        View view;
        switch(kind) {
            default:
                // Casts target.target to ChartFragment, so the dispatcher must hold a
                // ChartFragment by the time this runs.
                view = ((ChartFragment) target.target).overlayView;
                view.setVisibility(View.GONE);
                return;
            case 0:
                view = ((ChartFragment) target.target).overlayView;
                view.setVisibility(View.GONE);
        }
    }
}
