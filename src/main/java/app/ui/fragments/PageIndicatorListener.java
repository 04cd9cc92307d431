package app.ui.fragments;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the slider's indicator dots in step with the selected pager page.
 */
public final class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    // Reference to ImageSliderFragment to access its imageViews array
    public final ImageSliderFragment ownerFragment;

    public PageIndicatorListener(ImageSliderFragment ownerFragment) {
        this.ownerFragment = ownerFragment;
    }

    /**
     * position indexes imageViews directly. ImageSliderFragment creates one dot per image in the
     * same list it gives the pager adapter.
     */
    @Override
    public final void onPageSelected(int position) {
        // Reset all indicator dots to inactive state
        for (int i = 0; i < this.ownerFragment.imageViews.length; ++i) {
            this.ownerFragment.imageViews[i].setImageResource(2131231632);
        }

        // Set the current page's indicator dot to active state
        this.ownerFragment.imageViews[position].setImageResource(2131231631);
    }

    // Unused methods required by interface
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public final void onPageScrollStateChanged(int state) { }
}
