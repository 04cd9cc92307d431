/*
 * Watches the app bar's scroll offset and keeps the navigation fragment's isCollapsed flag in step
 * with whether the bar is fully collapsed, calling the fragment's updateCollapsedState each time
 * the flag flips.
 */
package app.drawer;

import com.google.android.material.appbar.AppBarLayout;

public final class CollapsingOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final NavigationFragment fragment;

    public CollapsingOffsetListener(NavigationFragment paramNavigationFragment) {
        this.fragment = paramNavigationFragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Zero when the app bar is fully collapsed
        int totalScrollRange = Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange();
        // With a scroll range of 300, an offset of -300 gives 0 (collapsed) and -120 gives -180
        // (not collapsed).
        if (totalScrollRange == 0) {
            // The flag guard means updateCollapsedState runs only on a change, not on every offset
            // event.
            if (!fragment.isCollapsed) {
                fragment.isCollapsed = true;
                fragment.updateCollapsedState();
            }
        } else if (fragment.isCollapsed) {
            fragment.isCollapsed = false;
            fragment.updateCollapsedState();
        }
    }
}
