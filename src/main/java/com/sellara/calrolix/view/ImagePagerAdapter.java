/*
 * Supplies a ViewPager with five pages, each a new PdfOrderFragment.ImageFragment whose "imgRes"
 * argument is the matching pdfImages entry of the owning fragment, whose fragment manager backs
 * this adapter.
 */
package com.sellara.calrolix.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

public final class ImagePagerAdapter extends FragmentPagerAdapter {
    public final PdfOrderFragment fragment;

    public ImagePagerAdapter(PdfOrderFragment orderFragment) {
        super(orderFragment.fragmentManager);
        this.fragment = orderFragment;
    }

    @Override
    public final int getCount() {
        // Fixed count, so getItem indexes pdfImages only at positions 0 to 4.
        return 5;
    }

    @Override
    public final Fragment getItem(int position) {
        String imgUrl = fragment.pdfImages[position];
        Fragment imgFragment = new PdfOrderFragment.ImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imgRes", imgUrl);
        imgFragment.setArguments(bundle);
        return imgFragment;
    }
}
