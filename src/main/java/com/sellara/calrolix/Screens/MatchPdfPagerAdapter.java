package com.sellara.calrolix.Screens;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * MatchPdfLanding's preview pages: one PdfPageFragment a position, showing that entry of the
 * screen's previewUrls (the English or Hindi set, five each).
 */
public final class MatchPdfPagerAdapter extends FragmentPagerAdapter {
    public final MatchPdfLanding landing;

    public MatchPdfPagerAdapter(MatchPdfLanding landing) {
        super(landing.fragmentManager);
        this.landing = landing;
    }

    @Override
    public final int getCount() {
        return 5;
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment page = new MatchPdfLanding.PdfPageFragment();
        Bundle bundle = new Bundle();
        // The page reads its image URL from the "imgRes" argument.
        bundle.putString("imgRes", landing.previewUrls[position]);
        page.setArguments(bundle);
        return page;
    }
}
