package com.sellara.calrolix.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shows or hides the previous and next arrows from the selected page.
 */
public final class PageArrowListener implements ViewPager.OnPageChangeListener {
    public final PdfOrderFragment fragment;

    public PageArrowListener(PdfOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // On page 0 only the previous arrow is hidden; the next arrow keeps its current
        // visibility.
        if (position == 0) {
            this.fragment.binding.previousButton.setVisibility(View.INVISIBLE);
        }

        // On page 4 only the next arrow is hidden; the previous arrow keeps its current
        // visibility.
        if (position == 4) {
            this.fragment.binding.nextButton.setVisibility(View.INVISIBLE);
        }

        // Pages 1 to 3 show both arrows; all other positions return early.
        if (position <= 0 || position >= 4) {
            return;
        }
        PdfOrderFragment pdfOrderFragment = this.fragment;
        pdfOrderFragment.binding.nextButton.setVisibility(View.VISIBLE);
        pdfOrderFragment.binding.previousButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
