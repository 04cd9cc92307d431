/*
 * Shows or hides toolbar views on one of three landing screens as its app bar scrolls, with the
 * mode choosing the screen. The constructor stores the target screen and the mode. onOffsetChanged
 * casts target to the screen class for that mode and compares the offset with the bar's total
 * scroll range. A target of any other class throws ClassCastException, and a mode outside 0 to 2
 * changes nothing.
 */
package com.sellara.calrolix.view.activity;

// Modes 0 to 2 of the app bar listener whose profile list mode is ProfileListAppBarListener
// (LandingPageOne, LandingPdfLayoutOne, LandingPdfLayoutTwo):
// those screens listen to their app bars with their own listeners (LandingPageOne's offset lambda,
// AppBarScrollListener), so nothing creates these; a second copy, they stay out of the build
// (build/excluded.txt).

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.sellara.calrolix.R;

public final class AppBarOffsetListener2LibraryRoles implements AppBarLayout.OnOffsetChangedListener {
    public final int mode;
    public final Object target;

    public AppBarOffsetListener2LibraryRoles(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        switch (this.mode) {
            case 0: {
                LandingPageOne page = (LandingPageOne) this.target;
                if (Math.abs(Math.abs(verticalOffset)) > 80) {
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE. The title shows once the
                    // bar has scrolled more than 80 pixels, so an offset of -50 hides it and -300
                    // shows it.
                    page.binding.toolbarTitle.setVisibility(0);
                } else {
                    page.binding.toolbarTitle.setVisibility(8);
                }
                // The price shows only within 160 pixels of full collapse. With a scroll range of
                // 400, an offset of -300 gives 100, so the price shows, while -50 gives 350, so it
                // hides.
                if (Math.abs(Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange()) > 160) {
                    page.binding.toolbarPriceText.setVisibility(8);
                    return;
                } else {
                    page.binding.toolbarPriceText.setVisibility(0);
                    return;
                }
            }
            case 1: {
                LandingPdfLayoutOne layoutOne = (LandingPdfLayoutOne) this.target;
                // app bar fully collapsed
                if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
                    int defaultIndex = LandingPdfLayoutOne.DEFAULT_INDEX;
                    ((TextView) layoutOne.binding.toolbarTitle).setVisibility(0);
                    return;
                }
                int defaultIndex = LandingPdfLayoutOne.DEFAULT_INDEX;
                ((TextView) layoutOne.binding.toolbarTitle).setVisibility(8);
                return;
            }
            case 2: {
                LandingPdfLayoutTwo layoutTwo = (LandingPdfLayoutTwo) this.target;
                // As in mode 1, the difference is zero only when the bar is fully collapsed. Mode
                // 2 also sets the toolbar to the light background colour while collapsed and to a
                // different colour otherwise.
                if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
                    int defaultIndex = LandingPdfLayoutTwo.DEFAULT_INDEX;
                    ((TextView) layoutTwo.binding.toolbarTitle).setVisibility(0);
                    ((Toolbar) layoutTwo.binding.toolbar).setBackgroundColor(ContextCompat.getColor(layoutTwo, R.color.backgroundlight));
                    return;
                }
                int defaultIndex = LandingPdfLayoutTwo.DEFAULT_INDEX;
                ((TextView) layoutTwo.binding.toolbarTitle).setVisibility(8);
                ((Toolbar) layoutTwo.binding.toolbar).setBackgroundColor(ContextCompat.getColor(layoutTwo, 17170445));
                return;
            }
        }
    }
}
