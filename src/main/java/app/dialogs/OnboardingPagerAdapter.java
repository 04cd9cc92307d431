/*
 * Supplies pages to a ViewPager for two dialogs, picked by kind. Kind 0 makes ImagePageFragment
 * pages counted by FormFiveDialog.pageCount; any other kind makes SliderPageFragment pages counted
 * by SliderDialog.pageCount. Each page receives its position under "data" and the shared details
 * string under "details".
 */
package app.dialogs;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class OnboardingPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Set after construction and read on each getItem call. It must be assigned before the pager
     * asks for pages, or they receive null; ImagePageFragment then loads nothing.
     */
    public String details;
    public final int kind;

    public OnboardingPagerAdapter(FragmentManager fm, int behavior, int kind) {
        super(fm, behavior);
        this.kind = kind;
    }

    // Kind 0 pages the form five images; any other kind pages the slider
    @Override
    public final int getCount() {
        switch (this.kind) {
            case 0:
                // The static count is read on every call, so it reflects whatever the last
                // onViewCreated of any FormFiveDialog stored.
                return FormFiveDialog.pageCount;
            default:
                return SliderDialog.pageCount;
        }
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment fragment;
        String details = this.details;
        switch (this.kind) {
            case 0:
                Bundle imageBundle = new Bundle();
                imageBundle.putInt("data", position);
                imageBundle.putString("details", details);
                fragment = new ImagePageFragment();
                fragment.setArguments(imageBundle);
                return fragment;
        }
        // Reached for every kind other than 0.
        Bundle bundle = new Bundle();
        bundle.putInt("data", position);
        bundle.putString("details", details);
        fragment = new SliderPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
