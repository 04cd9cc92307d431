/*
 * One click handler for NameEntryFragment's buttons, chosen by the code given at construction: 0
 * advances through the name steps, 1 skips onboarding and any other code goes back. It works
 * entirely through the fragment's public fields, so it must only fire after the fragment has
 * attached and built its view. Confirming the last name saves both names, primes
 * BirthDateTimeFragment directly and moves the slider's ViewPager to page 2.
 */
package app.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.R;
import com.sellara.calrolix.NewHomeActivity.HomePage;
import com.sellara.calrolix.NewSlideScreen.NewSliderActivity;

import util.EditTextUtils;

public final class StepClickListener implements View.OnClickListener {
    /**
     * Fixed button code, separate from the fragment's own step field, which tracks which name is
     * being entered.
     */
    public final int step;

    public final NameEntryFragment fragment;

    public StepClickListener(NameEntryFragment fragment, int step) {
        this.step = step;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (step) {
            case 0:
                if (fragment.step == 0) {
                    // Only an exactly empty field is refused; for input X the title becomes "X, "
                    // followed by a newline and the surname hint.
                    if (!EditTextUtils.textEquals(fragment.firstNameInput, "")) {
                        fragment.firstNameLayout.setVisibility(View.GONE);
                        fragment.titleText.setText(fragment.firstNameInput.getText().toString() + ", " + "\n" + fragment.getString(R.string.surname_hint));
                        fragment.lastNameLayout.setVisibility(View.VISIBLE);
                        fragment.lastNameLayout.startAnimation(fragment.slideInAnimation);
                        fragment.step = 1;
                        fragment.lastNameInput.requestFocus();
                    } else {
                        Toast.makeText(fragment.getActivity(), R.string.field_error, Toast.LENGTH_LONG).show();
                    }
                } else if (fragment.step == 1) {
                    if (!EditTextUtils.textEquals(fragment.lastNameInput, "")) {
                        // The names are saved so BirthDateTimeFragment can restore them when its
                        // "firstdob_skip" flag is set.
                        fragment.defaultPrefs.edit().putString("first_time_get_profile_first_name", "" + fragment.firstNameInput.getText().toString()).apply();
                        fragment.defaultPrefs.edit().putString("first_time_get_profile_second_name", "" + fragment.lastNameInput.getText().toString()).apply();
                        int gender = fragment.gender;
                        String firstName = fragment.firstNameInput.getText().toString();
                        String lastName = fragment.lastNameInput.getText().toString();
                        // Requires the page-2 fragment to already exist. The reset below mirrors
                        // the one in BirthDateTimeFragment.onCreateView, so a date picked earlier
                        // cannot carry over.
                        NewSliderActivity activity = (NewSliderActivity) fragment.listener;
                        // The birth details fragment is page 2 of the slider's ViewPager
                        BirthDateTimeFragment dateFragment = (BirthDateTimeFragment) activity.getSupportFragmentManager()
                                .findFragmentByTag("android:switcher:2131430333:2");
                        // These direct writes replace whatever onCreateView restored from
                        // preferences, and the greeting is rewritten so the page shows the current
                        // first name.
                        dateFragment.gender = gender;
                        dateFragment.firstName = firstName;
                        dateFragment.lastName = lastName;
                        dateFragment.greetingText.setText(dateFragment.firstName + ", " + dateFragment.getString(R.string.date_of_birth_hint));
                        dateFragment.nextButton.setVisibility(View.GONE);
                        dateFragment.pickedDay = 0;
                        dateFragment.pickedMonth = 0;
                        dateFragment.pickedYear = 0;
                        dateFragment.pickedHour = -1;
                        dateFragment.pickedMinute = -1;
                        activity.viewPager.setCurrentItem(2);
                    } else {
                        Toast.makeText(fragment.getActivity(), R.string.field_error, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case 1:
                // Same counter key and analytics bundle as GenderSelectFragment's skip, but
                // without its key-value counter or reminder notification.
                int skipCount = fragment.appPrefs.getInt("PROFILE_SLIDER_SKIP_BTN", 0);
                fragment.appPrefs.edit().putInt("PROFILE_SLIDER_SKIP_BTN", skipCount + 1).apply();

                Bundle selectContent = new Bundle();
                selectContent.putString(FirebaseAnalytics.Param.ITEM_ID, "SKIP");
                selectContent.putString(FirebaseAnalytics.Param.ITEM_NAME, "SKIP_PROFILE_SLIDER");
                selectContent.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "SKIP_BTN");
                fragment.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, selectContent);

                Intent intent = new Intent(fragment.getActivity(), HomePage.class);
                fragment.startActivity(intent);
                // Finishing the host removes the slider from the back stack, so pressing back from
                // HomePage does not reopen onboarding.
                fragment.getActivity().finish();

                break;
            default:
                // At the first-name step, back leaves for page 0 of the slider; at the last-name
                // step it only returns to the first-name layout, keeping both typed names.
                if (fragment.step == 0) {
                    NewSliderActivity activity = (NewSliderActivity) fragment.callback;
                    activity.viewPager.setCurrentItem(0);
                } else if (fragment.step == 1) {
                    fragment.firstNameLayout.setVisibility(View.VISIBLE);
                    fragment.lastNameLayout.setVisibility(View.GONE);
                    fragment.firstNameLayout.startAnimation(fragment.slideInAnimation);
                    fragment.step = 0;
                    // Only the selected state moves to the first-name field; input focus is not
                    // requested here.
                    fragment.lastNameInput.setSelected(false);
                    fragment.firstNameInput.setSelected(true);
                }

                break;
        }
    }
}
