/*
 * Supplies AskAstro's two tabs to a pager: position 0 builds the question form, and any other
 * position builds the list of asked questions. Titles come from the activity's string resources.
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab is resumed.
 */
package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.flow.ProfileAskFragment;
import askastro.AskedListFragment;

import com.sellara.calrolix.R;
import com.sellara.calrolix.Screens.AskAstro;

/**
 * AskAstro's two tabs: asking a new question (ProfileAskFragment) and the questions asked so far
 * with their answers (AskedListFragment).
 */
public final class TabPagerAdapter extends FragmentPagerAdapter {
    public final AskAstro askAstro;

    public TabPagerAdapter(AskAstro askAstro, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.askAstro = askAstro;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new ProfileAskFragment() : new AskedListFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 gets the ask title and every other position gets the my-questions title,
        // matching getItem.
        return askAstro.getString(position == 0 ? R.string.askAQuestion : R.string.ask_my_questions);
    }
}
