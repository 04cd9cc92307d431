package onboarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.onboarding.BirthDetailsFragment;
import app.onboarding.BirthDateTimeFragment;
import app.onboarding.GenderSelectFragment;
import app.onboarding.NameEntryFragment;

/**
 * The onboarding pages in order: gender, name, birth date and time, birth place. The pages find
 * each other by the tags FragmentPagerAdapter gives them ("android:switcher:<pager id>:<page>").
 */
public final class ProfileSelectionAction extends FragmentPagerAdapter {

    public ProfileSelectionAction(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new GenderSelectFragment();
            case 1:
                return new NameEntryFragment();
            case 2:
                return new BirthDateTimeFragment();
            default:
                return new BirthDetailsFragment();
        }
    }
}
