/*
 * Gives a ViewPager its pages: each position maps to the fragment at that index in the supplied
 * list and to one of four localized titles built once in the constructor.
 */
package adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.sellara.calrolix.R;

import java.util.List;

/**
 * The four pages of DailyPredictionMain, in its order: daily prediction, panch pakshi (moon
 * biorhythm), biorhythm and what's next; fragments.get(i) under the i-th title.
 */
public class PredictionPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;
    private final String[] titles;

    public PredictionPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, Context context) {
        // With this behavior only the visible page's fragment is resumed; the others stay at most
        // started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        // The page count comes from the fragment list, but only four titles exist, so the list
        // must hold at most four fragments for getPageTitle to find a title for every position.
        this.titles = new String[]{context.getString(R.string.daily_tab_prediction), context.getString(R.string.daily_tab_panch_pakshi),
                context.getString(R.string.daily_tab_biorhythm), context.getString(R.string.whats_next_tab)};
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance from the list; this state-saving adapter may destroy off-screen
        // fragments and later restore them from saved state.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
