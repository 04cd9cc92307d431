/*
 * Passes the index of each newly selected ViewPager page to the fragment given at construction.
 * The scroll and state callbacks do nothing.
 */
package app.profile.sync;

import androidx.viewpager.widget.ViewPager;

/**
 * Moves AccountSyncFragment's highlighted dot to the page the pager settles on.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final AccountSyncFragment fragment;

    public PageChangeListener(AccountSyncFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The zero-based page index is forwarded unchanged.
        fragment.highlightDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
