package matchingtabs;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.daltetix.AshtakootFragment;
import app.daltetix.AstroDetailsFragment;
import app.daltetix.BirthDetailsFragment;
import app.daltetix.ChartFragment;
import app.daltetix.DashakootFragment;
import app.daltetix.ManglikFragment;
import app.daltetix.MatchingLoadingFragment;

import com.sellara.calrolix.R;
import com.sellara.calrolix.newmatching.MatchingMain;

/**
 * The tabs of MatchingMain (which passes itself as context and as host) for the two profiles in
 * BirthDataHolder: birth details, astro details, ashtakoot and dashakoot points, manglik report,
 * the two birth charts and the simple report. The pages keep each reply in MatchingMain's texts
 * (first to fifth, in this order), so a page made again shows it without asking anew.
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {
    private static final int[] TITLES = {R.string.match_tab_birth_details, R.string.match_tab_astro_details,
            R.string.match_tab_ashtakoot, R.string.match_tab_dashakoot, R.string.match_tab_manglik,
            R.string.match_tab_charts, R.string.match_tab_report};
    private final Context context;

    public TabPagerAdapter(Context context, FragmentManager fragmentManager, MatchingMain matchingMain) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new BirthDetailsFragment();
            case 1:
                return new AstroDetailsFragment();
            case 2:
                return new AshtakootFragment();
            case 3:
                return new DashakootFragment();
            case 4:
                return new ManglikFragment();
            case 5:
                return new ChartFragment();
            default:
                return new MatchingLoadingFragment();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TITLES[position]);
    }
}
