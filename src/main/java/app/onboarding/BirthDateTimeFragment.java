/*
 * Collects a birth date and then a birth time in two on-screen steps, tracked by step (0 for the
 * date layout, 1 for the time layout), then hands everything to the page-3 place fragment of the
 * hosting slider. Picker dialogs opened from onClick report back through onDateSet and onTimeSet,
 * which fill the picked fields that the next button checks before advancing. Picked fields use 0
 * for date parts and -1 for hour and minute to mean nothing chosen yet. The host activity must
 * implement both callback interfaces, and StepClickListener writes names and resets these fields
 * directly before this page is shown.
 */
package app.onboarding;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.R;
import com.sellara.calrolix.NewSlideScreen.NewSliderActivity;
import com.sellara.calrolix.utils.AvenirText;
import com.sellara.calrolix.view.ClickHandler;
import app.support3.DatePickerDialogFragment;
import app.support3.TimePickerDialogFragment;

import java.util.Calendar;

import mehdi.sakout.fancybuttons.FancyButton;
import onboarding.OnDateSelectedCallback;
import onboarding.ProfileSummaryListener;

public class BirthDateTimeFragment extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener {

    public ProfileSummaryListener summaryListener;

    public OnDateSelectedCallback hostListener;
    public LinearLayout dateContainer, timeContainer;
    public FancyButton nextButton, backButton;
    public FancyButton skipButton;
    public LinearLayout dateLayout, timeLayout;
    /**
     * Captures the moment the fragment object is constructed; onCreateView reads it once to seed
     * the picker defaults.
     */
    public final Calendar calendar = Calendar.getInstance();
    /**
     * Values a picker opens on: seeded from the current date and time, then overwritten by every
     * pick so reopening a picker starts at the last choice; monthOfBirth stays zero-based, as
     * Calendar.MONTH and DatePicker report it.
     */
    public int dayOfBirth, monthOfBirth, yearOfBirth, hourOfBirth, minuteOfBirth;

    /**
     * pickedMonth is one-based (1 to 12), unlike monthOfBirth; gender holds the code 0 or 1 that
     * GenderSelectFragment stores in preferences.
     */
    public int pickedDay = 0, pickedMonth = 0, pickedYear = 0, pickedHour = -1, pickedMinute = -1, step = 0, gender;

    public AvenirText greetingText;
    public AvenirText hintText;
    public TextView dateText, timeText;

    public String firstName, lastName;

    public Animation inAnimation, slideInAnimation, fadeInAnimation;

    public SharedPreferences appPrefs, defaultPrefs;
    public FirebaseAnalytics analytics;

    public BirthDateTimeFragment() {
    }

    /**
     * Both casts target the same activity; if it lacks either interface the ClassCastException is
     * rethrown with a generic message, so the fragment refuses to attach to that host.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            hostListener = (OnDateSelectedCallback) getActivity();
            summaryListener = (ProfileSummaryListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("Error in retrieving data. Please try again");
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.date_container:
                {
                    // The arguments carry the last shown date (month still zero-based) so the
                    // dialog opens on it; showing it through the child fragment manager makes the
                    // dialog a child of this fragment.
                    int day = dayOfBirth, month = monthOfBirth, year = yearOfBirth;
                    Bundle args = new Bundle();
                    args.putInt("day", day);
                    args.putInt("month", month);
                    args.putInt("year", year);
                    args.putBoolean("isFragment", true);
                    DatePickerDialogFragment d = new DatePickerDialogFragment();
                    d.setArguments(args);
                    d.show(this.getChildFragmentManager(), "DATE_PICKER");
                }
                break;
            case R.id.time_container:
                {
                    int hourOfDay = hourOfBirth, minute = minuteOfBirth;
                    Bundle args = new Bundle();
                    args.putInt("hour", hourOfDay);
                    args.putInt("min", minute);
                    args.putBoolean("isFragment", true);
                    TimePickerDialogFragment d = new TimePickerDialogFragment();
                    d.setArguments(args);
                    d.show(this.getChildFragmentManager(), "TIME_PICKER");
                }
                break;
            case R.id.next_step_button:

                // Step 0 requires a picked date before swapping to the time layout; otherwise a
                // toast repeats the date hint and the step stays 0.
                if (step == 0) {
                    if (pickedDay > 0 && pickedMonth > 0 && pickedYear > 0) {
                        dateLayout.setVisibility(View.GONE);
                        timeLayout.setVisibility(View.VISIBLE);

                        timeLayout.startAnimation(slideInAnimation);
                        hintText.setText(firstName + ", " + getActivity().getResources().getString(R.string.time_of_birth_hint));
                        step = 1;

                    } else {
                        Toast.makeText(getActivity(), R.string.date_of_birth_hint, Toast.LENGTH_LONG).show();
                    }
                } else if (step == 1) {
                    // Both date and time are checked here. Example: a fresh time of -1 fails,
                    // while 23:59 with a picked date passes.
                    Boolean timeValid = pickedDay > 0 && pickedMonth > 0 && pickedYear > 0 && pickedHour >= 0
                            && pickedHour <= 23 && pickedMinute >= 0 && pickedMinute <= 59;

                    if (timeValid) {
                        // Casting hostListener assumes the host is the slider activity; the place
                        // fragment is found by its ViewPager tag, so it must already have been
                        // created.
                        NewSliderActivity activity = (NewSliderActivity) hostListener;
                        // The birth place fragment is page 3 of the slider's ViewPager
                        BirthDetailsFragment placeFragment = (BirthDetailsFragment) activity.getSupportFragmentManager()
                                .findFragmentByTag("android:switcher:2131430333:3");
                        // Everything gathered so far is written straight into the place fragment's
                        // public fields rather than passed in a Bundle.
                        placeFragment.day = pickedDay;
                        placeFragment.month = pickedMonth;
                        placeFragment.year = pickedYear;
                        placeFragment.hour = pickedHour;
                        placeFragment.minute = pickedMinute;
                        placeFragment.firstName = firstName;
                        placeFragment.lastName = lastName;
                        placeFragment.gender = gender;
                        // Clear any previously chosen place
                        placeFragment.latitude = -1.0;
                        placeFragment.longitude = -1.0;
                        placeFragment.timezoneOffset = -99.0;
                        // Because the place was just reset, whether the place page shows its next
                        // button depends entirely on its isInputComplete result.
                        if (placeFragment.isInputComplete()) {
                            placeFragment.nextButton.setVisibility(View.VISIBLE);
                            placeFragment.nextButton.startAnimation(placeFragment.fadeInAnimation);
                            placeFragment.nextText.setVisibility(View.VISIBLE);
                            placeFragment.nextText.startAnimation(placeFragment.fadeInAnimation);
                        } else {
                            placeFragment.nextButton.setVisibility(View.GONE);
                            placeFragment.nextText.setVisibility(View.GONE);
                        }
                        activity.viewPager.setCurrentItem(3);
                    } else {
                        Toast.makeText(getActivity(), R.string.err_sel_date, Toast.LENGTH_LONG).show();
                    }
                }

                break;
            case R.id.back_button:
                // At step 0, back leaves this page for the profile summary, passing the current
                // gender and names.
                if (step == 0) {
                    ((NewSliderActivity) summaryListener).showProfileSummary(gender, 1, firstName, lastName);
                } else if (step == 1) {
                    // At step 1, back only swaps the layouts and returns to step 0; the picked
                    // values are kept.
                    dateLayout.setVisibility(View.VISIBLE);
                    timeLayout.setVisibility(View.GONE);
                    dateLayout.startAnimation(slideInAnimation);
                    step = 0;
                }
                break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_birth_datetime2, container, false);
        // APP_PREFERENCES and the default preferences are separate stores; the skip flag and
        // profile names below are read from the default one.
        appPrefs = getActivity().getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        analytics = FirebaseAnalytics.getInstance(getActivity());
        dateContainer = (LinearLayout) v.findViewById(R.id.date_container);
        timeContainer = (LinearLayout) v.findViewById(R.id.time_container);
        nextButton = v.findViewById(R.id.next_step_button);
        dateText = (TextView) v.findViewById(R.id.source_name);
        timeText = (TextView) v.findViewById(R.id.time);
        backButton = v.findViewById(R.id.back_button);
        greetingText = (AvenirText) v.findViewById(R.id.greetingText);
        dateLayout = v.findViewById(R.id.dateLayout);
        timeLayout = v.findViewById(R.id.timeLayout);
        hintText = (AvenirText) v.findViewById(R.id.hintText);
        skipButton = v.findViewById(R.id.add_more_data_button);

        inAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right);
        slideInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_right);
        // fadeInAnimation holds the slide_out_left animation; it is what plays whenever a next
        // button is revealed, here and on the place page.
        fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_left);
        dateContainer.setOnClickListener(this);
        timeContainer.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Until the user picks, the pickers open on today's date and the current time.
        dayOfBirth = calendar.get(Calendar.DAY_OF_MONTH);
        monthOfBirth = calendar.get(Calendar.MONTH);
        yearOfBirth = calendar.get(Calendar.YEAR);
        hourOfBirth = calendar.get(Calendar.HOUR_OF_DAY);
        minuteOfBirth = calendar.get(Calendar.MINUTE);

        // With the skip flag set, gender and names are restored from default preferences, falling
        // back to 0 and empty text, and the picked fields are reset to nothing chosen with next
        // hidden.
        if(defaultPrefs.getBoolean("firstdob_skip", false)) {
            gender = defaultPrefs.getInt("first_time_get_profile_gender", 0);
            firstName = defaultPrefs.getString("first_time_get_profile_first_name", "");
            lastName = defaultPrefs.getString("first_time_get_profile_second_name", "");
            greetingText.setText(firstName + ", " + getActivity().getResources().getString(R.string.date_of_birth_hint));
            nextButton.setVisibility(View.GONE);
            pickedDay = 0;
            pickedMonth = 0;
            pickedYear = 0;
            pickedHour = -1;
            pickedMinute = -1;
        }

        skipButton.setOnClickListener(new ClickHandler(this, 11));

        return v;
    }

    @Override
    public final void onDateSet(DatePicker view, int year_pick, int monthOfYear, int dayOfMonth) {
        pickedDay = dayOfMonth;
        this.dayOfBirth = dayOfMonth;
        this.monthOfBirth = monthOfYear;
        pickedYear = year_pick;
        yearOfBirth = year_pick;

        String day_of_month;
        if (dayOfMonth < 10) {
            day_of_month = "0" + dayOfMonth;
        } else {
            day_of_month = "" + dayOfMonth;
        }

        monthOfYear += 1;
        String month;
        if (monthOfYear < 10) {
            month = "0" + monthOfYear;
        } else {
            month = "" + monthOfYear;
        }
        pickedMonth = monthOfYear;
        dateText.setText(day_of_month + " / " + month + " / " + year_pick);
        // A picker day is at least 1 and pickedMonth is at least 1 after the increment, so with a
        // positive year this reveals the next button.
        if (this.pickedDay > 0 && pickedMonth > 0 && pickedYear > 0) {
            nextButton.setVisibility(View.VISIBLE);
            nextButton.startAnimation(fadeInAnimation);
        } else {
            nextButton.setVisibility(View.GONE);
        }
        // Resetting the step means the next press re-runs the date check and moves to the time
        // layout.
        step = 0;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        pickedHour = hourOfDay;
        this.hourOfBirth = hourOfDay;
        pickedMinute = minute;
        this.minuteOfBirth = minute;

        String AM_PM = "";
        if (!view.is24HourView()) {
            if (hourOfDay > 12) {
                hourOfDay -= 12;
                AM_PM = " PM";
            } else if (hourOfDay == 12) {
                AM_PM = " PM";
            } else {
                AM_PM = " AM";
                if (hourOfDay == 0) {
                    hourOfDay = 12;
                }
            }
        }

        String hour;
        String min;
        if (hourOfDay < 10)
            hour = "0" + hourOfDay;
        else
            hour = "" + hourOfDay;

        if (minute < 10)
            min = "0" + minute;
        else
            min = "" + minute;

        // Example: 18:05 in 12-hour mode gives "06 : 05  PM" with two spaces, since AM_PM carries
        // its own leading space; in 24-hour mode the text ends with a single space.
        timeText.setText(hour + " : " + min + " " + AM_PM);
        // The next press then takes the step-1 branch and validates date and time together.
        step = 1;
    }

    @Override
    public final void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            if (dateLayout != null) {
                dateLayout.startAnimation(slideInAnimation);
            }
        }
    }
}
