package panchangpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * The tabs of NewPanchang: count pages, titles[i] over fragments.get(i). notifyDataSetChanged
 * rebuilds every page, so each tab asks again for the date and place the activity holds now: a
 * tab whose fragment is still shown is replaced by a new fragment of the same class.
 */
public class PanchangPagerAdapter extends FragmentStatePagerAdapter {
    public int count;
    public String[] titles;
    public ArrayList fragments;

    public PanchangPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = (Fragment) fragments.get(position);
        if (fragment.isAdded()) {
            try {
                fragment = fragment.getClass().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            fragments.set(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
