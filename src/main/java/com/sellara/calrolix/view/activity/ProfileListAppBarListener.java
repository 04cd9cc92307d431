/*
 * Shows or hides ProfileListFragment's progress indicator as its app bar collapses and expands,
 * using the fragment's hasLoaded flag so that it acts only when that state changes.
 */
package com.sellara.calrolix.view.activity;



import com.google.android.material.appbar.AppBarLayout;
import com.sellara.calrolix.R;

/**
 * The target is ProfileListFragment. (Modes 0 to 2, for LandingPageOne and LandingPdfLayoutOne/Two,
 * are in AppBarOffsetListener2LibraryRoles: those screens listen with their own listeners.)
 */
public final class ProfileListAppBarListener implements AppBarLayout.OnOffsetChangedListener {
    public final int mode;
    /**
     * Cast to ProfileListFragment whatever the mode, since the switch has only a default branch.
     */
    public final Object target;

    public ProfileListAppBarListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        switch (this.mode) {
            default: {
                ProfileListFragment fragment = (ProfileListFragment) this.target;
                // Full collapse is when the offset's magnitude equals the total scroll range, for
                // example offset -300 with range 300.
                if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
                    // hasLoaded records that the indicator is showing, so further offsets at full
                    // collapse do nothing more.
                    if (!fragment.hasLoaded) {
                        fragment.hasLoaded = true;
                        ProfileListFragment.setProgressVisible(fragment, true);
                        return;
                    }
                    return;
                } else if (fragment.hasLoaded) {
                    fragment.hasLoaded = false;
                    ProfileListFragment.setProgressVisible(fragment, false);
                    return;
                } else {
                    return;
                }
            }
        }
    }
}
