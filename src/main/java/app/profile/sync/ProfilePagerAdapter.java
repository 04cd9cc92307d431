/*
 * Supplies pager pages from a list of items, either fragments used as they are or image fragments
 * built from URL strings, chosen by the pageType fixed at construction.
 */
package app.profile.sync;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.ui.fragments.BannerImageFragment;
import app.ui.fragments.ImageFragment;

import java.util.ArrayList;

public final class ProfilePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Must be assigned before the pager asks for pages, since getCount reads its size; the element
     * type has to suit pageType.
     */
    public ArrayList items;
    public final int pageType;


    public ProfilePagerAdapter(FragmentManager fragmentManager, int behavior, int pageType) {
        super(fragmentManager, behavior);
        this.pageType = pageType;
    }



    public androidx.fragment.app.Fragment getItem(int position) {

        // pageType 0 expects Fragment elements. Type 1 builds an ImageFragment and any other value
        // a BannerImageFragment, each from a String passed under the url argument. An element of
        // the wrong type fails the cast.
        switch (this.pageType) {
            case 0:
                return (Fragment) this.items.get(position);
            case 1: {
                String url = (String) this.items.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                Fragment fragment = new ImageFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
            default: {
                String url = (String) this.items.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                Fragment fragment = new BannerImageFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
        }

    }

    public int getCount() {
        return this.items.size();
    }





}
