package com.sellara.calrolix.Screens;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * PdfLandingModify's sample pages: one PdfFragment a position, showing that entry of the screen's
 * currentImages (five a report).
 */
public final class PdfLandingPagerAdapter extends FragmentPagerAdapter {
    public final PdfLandingModify landing;

    public PdfLandingPagerAdapter(PdfLandingModify landing) {
        super(landing.fragmentManager);
        this.landing = landing;
    }

    @Override
    public final int getCount() {
        return 5;
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment page = new PdfLandingModify.PdfFragment();
        Bundle bundle = new Bundle();
        // The page reads its image URL from the "imgRes" argument.
        bundle.putString("imgRes", landing.currentImages[position]);
        page.setArguments(bundle);
        return page;
    }
}
