/*
 * Collects where a birth took place during onboarding: latitude, longitude and timezone offset,
 * together with the name, gender, date and time held in public fields, and posts them as a
 * profile. Coordinates and offset reach the fields in three ways. A place can be picked in a
 * separate activity, and its offset is then fixed for India or requested through the API client.
 * Degree, minute and sign inputs can be typed and converted on submit. Values already in the
 * fields when the view is built are copied back into the inputs. Radio-group listeners keep the
 * sign strings in step with the direction buttons, and isInputComplete decides after each path
 * whether the two Next controls show; either one bumps two usage counters and hands a Profile to
 * the view model, whose result is observed from onCreateView.
 */
package app.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.R;
import com.sellara.calrolix.NewSlideScreen.NewSliderActivity;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ProfileSyncViewModel;
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ProfileSyncViewModelFactory;
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient;
import com.sellara.calrolix.utils.AvenirText;
import com.sellara.calrolix.utils.PlaceSelectionActivity;

import app.dispatch2.DispatchHelper;
import app.astro.api.ApiClient;
import app.astrology.ui.ScreenObserver;
import app.birth.CoordinateTextWatcher;
import app.callback2.CallbackRouter;

import mehdi.sakout.fancybuttons.FancyButton;
import onboarding.OnTimedSelectedListener;

import request.RequestBuilder;
import request.RequestParams;

/**
 * Serves as the click listener for the settings toggle, submit, place picker, slider and both Next
 * controls; the chart button uses its own lambda instead.
 */
public class BirthDetailsFragment extends Fragment implements View.OnClickListener {
    /**
     * Zero date parts and an hour or minute of -1 mark values not yet supplied, and
     * isInputComplete tests against exactly these starting values; this class only reads the date
     * and time, so they must be assigned from outside.
     */
    public int day = 0, month = 0, year = 0, hour= -1, minute= -1;
    /**
     * -1 for latitude and longitude and -99 for the offset are the unset markers isInputComplete
     * compares against; the offset is in hours, e.g. 5.5 for five and a half hours ahead.
     */
    public double latitude = -1.000, longitude = -1.000, timezoneOffset = -99.0;
    public boolean expanded = false; // the "Settings" bar
    public OnTimedSelectedListener activityListener;
    public TextView advancedToggle;
    public LinearLayout advancedLayout,placeLayout;
    public TextView placeText;
    public FancyButton sliderButton,submitButton;
    public FancyButton nextButton, chartButton;
    public LinearLayout contentLayout, rootLayout;
    public AvenirText nextText;

    public ApiClient geoLookup;

    public EditText placeInput, latDegreeInput, latMinuteInput, longDegreeInput, longMinuteInput, hourInput, minuteInput;

    public RadioGroup latDirectionGroup, longDirectionGroup, timezoneGroup;

    /**
     * Results of the last check of each input; they start false and are recomputed from the
     * current text on submit.
     */
    public boolean latDegreeValid, latValid, longValid, longDegreeValid, hourValid, minuteValid;
    /**
     * Each is "" for north, east or ahead and "-" for south, west or behind, and is prefixed to
     * the number text when converting on submit.
     */
    public String latSign, longSign, timezoneSign;
    public TextView latDegreeError, longDegreeError, latError, longError, hourError, minuteError;
    public Animation fadeInAnimation;
    public Animation slideAnimation;
    public Activity hostActivity;

    public FirebaseAnalytics mFirebaseAnalytics;


    public SharedPreferences sharedPreferences;
    public int gender;
    public String firstName;
    public String lastName;

    public String placeName;


    public ProfileSyncViewModel viewModel;

    public DispatchHelper db_helper;



    /**
     * Set false by the letsGoButton control and true by the letsGoAvenir control just before the
     * profile is posted.
     */
    public boolean isSaveAsPrimary = true;

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // hostActivity stays null when the context is not an Activity, and onCreateView
        // dereferences it, so the fragment must be attached to an Activity.
        if(context instanceof Activity){
            this.hostActivity = (Activity) context;
        }
        try{
            // The host activity must implement OnTimedSelectedListener. If it doesn't, attaching
            // fails with the message below.
            this.activityListener = (OnTimedSelectedListener) getActivity();

        }catch(ClassCastException e){
            throw new ClassCastException("Error in retrieving data. Please try again");
        }

    }

    /**
     * Accepts latitude degrees of 90 or less and shows or hides the error view to match. Empty
     * text returns the flag b unchanged and leaves the error view alone, so a cleared field keeps
     * its last verdict. Non-numeric text makes Integer.parseInt throw NumberFormatException.
     */
    public static boolean validateLatitude(EditText text, boolean b, TextView error) {
        String field = text.getText().toString();
        if (!field.equalsIgnoreCase("")) {
            if (Integer.parseInt(field) <= 90) {
                error.setVisibility(View.GONE);
                return true;
            } else {
                error.setVisibility(View.VISIBLE);
                return false;
            }
        } else {
            return b;
        }
    }

    /**
     * Offset minutes must be exactly 0, 15, 30 or 45, so 20 shows the error; empty text returns b
     * unchanged, as in validateLatitude.
     */
    public static boolean validateTimezoneMinute(EditText text, boolean b, TextView error) {
        String field = text.getText().toString();
        if (!field.equalsIgnoreCase("")) {
            int x = Integer.parseInt(field);
            if (x == 0 || x == 15 || x == 30 || x == 45) {
                error.setVisibility(View.GONE);
                return true;
            } else {
                error.setVisibility(View.VISIBLE);
                return false;
            }
        } else {
            return b;
        }
    }

    /**
     * Returns the whole degrees of the magnitude, two digits wide: -7.25 becomes 7.25, then 7,
     * then "07". The sign is dropped because the direction radio groups carry it, and
     * String.format gets no arguments, so the digit-only text comes back unchanged.
     */
    public static String formatDegrees(double longLatitude) {
        if(longLatitude < 0.0) longLatitude *= -1.0d;
        int degrees = (int) longLatitude;
        return String.format(padTwoDigits(degrees));
    }

    /**
     * Returns whole minutes of arc from the fractional degrees, truncated: 28.61 leaves about
     * 0.61, times 60 is about 36.6, giving "36"; a negative input is first made positive, as in
     * formatDegrees.
     */
    public static String formatMinutes(double longLatitude) {
        if(longLatitude < 0.0) longLatitude *= -1.0d;
        int degrees = (int) longLatitude;
        double fractionalPart = longLatitude - degrees;
        int minutes = (int) (fractionalPart * 60.0);
        return String.format(padTwoDigits(minutes));
    }

    /**
     * Any field that still equals its starting marker counts as missing; hour must also lie in
     * 0–23 and minute in 0–59.
     */
    public boolean isInputComplete() {
        return day > 0 && month > 0 && year > 0 && hour >= 0 && hour <= 23 && minute >= 0 && minute <= 59
                && latitude != -1.000 && longitude != -1.000 && timezoneOffset != -99.0;
    }

    /**
     * Longitude degrees must be at most 180. The empty-text and non-digit cases behave as in
     * validateLatitude.
     */
    public static boolean validateLongitude(EditText text, boolean b, TextView error) {
        String field = text.getText().toString();
        if (!field.equalsIgnoreCase("")) {
            // 180 itself passes here; onClick then allows 180 only with zero minutes.
            if (Integer.parseInt(field) <= 180) {
                error.setVisibility(View.GONE);
                return true;
            } else {
                error.setVisibility(View.VISIBLE);
                return false;
            }
        } else {
            return b;
        }
    }

    /**
     * Minutes of arc must be below 60, so 59 passes and 60 shows the error; this check serves both
     * latitude and longitude minutes.
     */
    public static boolean validateMinuteOfDegree(EditText text, boolean b, TextView error) {
        String field = text.getText().toString();
        if (!field.equalsIgnoreCase("")) {
            if (Integer.parseInt(field) < 60) {
                error.setVisibility(View.GONE);
                return true;
            } else {
                error.setVisibility(View.VISIBLE);
                return false;
            }
        } else {
            return b;
        }
    }

    /**
     * Offset hours must be below 14, so 13 passes and 14 shows the error; the sign comes
     * separately from timezoneGroup.
     */
    public static boolean validateTimezoneHour(EditText text, boolean b, TextView error) {
        String field = text.getText().toString();
        if (!field.equalsIgnoreCase("")) {
            if (Integer.parseInt(field) < 14) {
                error.setVisibility(View.GONE);
                return true;
            } else {
                error.setVisibility(View.VISIBLE);
                return false;
            }
        } else {
            return b;
        }
    }

    /**
     * Left-pads with a zero only for values 0–9, so 5 gives "05" and 12 gives "12"; the callers
     * here pass only non-negative numbers.
     */
    public static String padTwoDigits(int num) {
        return (num > 9 ? "" + num : "0" + num);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_birth_details, container, false);
        // The view model is scoped to this fragment, so it and its add-profile result outlive a
        // view recreation and serve both Next controls.
        ProfileSyncViewModelFactory factory = new ProfileSyncViewModelFactory(RetroApiClient.INSTANCE,RetroApiClient.INSTANCE.getChatBaseUrl());
        viewModel = new ViewModelProvider(this, factory).get(ProfileSyncViewModel.class);
        // Relies on onAttach having set hostActivity; this private file holds the
        // PROFILE_SLIDER_ADD_PROFILE counter that the Next controls bump.
        sharedPreferences = hostActivity.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);
        PreferenceManager.getDefaultSharedPreferences(hostActivity);

        rootLayout = rootView.findViewById(R.id.root);
        PreferenceManager.getDefaultSharedPreferences(hostActivity);

        geoLookup = new ApiClient();

        // All three signs start out positive (north, east, ahead) until a direction is chosen or
        // set from stored values.
        latSign = "";
        longSign = "";
        timezoneSign = "";

        // Holds the ADD PROFILE PRIMARY counter, stored as a text value under that key.
        this.db_helper = new DispatchHelper(getActivity(), 1);


        advancedLayout = rootView.findViewById(R.id.settings_content);
        advancedToggle = rootView.findViewById(R.id.settings_anchor);

        submitButton = rootView.findViewById(R.id.submitDetails);
        fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.pop_in);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(hostActivity);



        latDegreeInput = rootView.findViewById(R.id.latDegree);
        latMinuteInput = rootView.findViewById(R.id.latMin);
        longDegreeInput = rootView.findViewById(R.id.longDegree);
        longMinuteInput = rootView.findViewById(R.id.longMin);
        hourInput = rootView.findViewById(R.id.timZoneHour);
        minuteInput = rootView.findViewById(R.id.timeZoneMinute);


        latDirectionGroup = rootView.findViewById(R.id.latGroup);
        longDirectionGroup = rootView.findViewById(R.id.longGroup);
        timezoneGroup = rootView.findViewById(R.id.timezoneGroup);

        latError = rootView.findViewById(R.id.latError);
        longError = rootView.findViewById(R.id.longError);
        hourError = rootView.findViewById(R.id.timezoneHourError);
        minuteError = rootView.findViewById(R.id.timezoneMinuteError);

        placeLayout = rootView.findViewById(R.id.selectPlace);
        placeText = rootView.findViewById(R.id.placeText);

        sliderButton = rootView.findViewById(R.id.sliderButton);
        nextButton = rootView.findViewById(R.id.letsGoButton);
        contentLayout = rootView.findViewById(R.id.content);

        nextText = rootView.findViewById(R.id.letsGoAvenir);
        chartButton = rootView.findViewById(R.id.makeChart);


        placeInput = rootView.findViewById(R.id.place);


        latDegreeError = rootView.findViewById(R.id.latDegreeError);
        longDegreeError = rootView.findViewById(R.id.longDegreeError);

        slideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_slide_in);

        // True only when every field was assigned before this view was built, for example when the
        // same fragment instance gets a new view; the stored values are then written back into the
        // inputs and the Next controls shown.
        if (isInputComplete()) {

            latDegreeInput.setText(formatDegrees(latitude));
            latMinuteInput.setText(formatMinutes(latitude));
            if (latitude >= 0.000)
                latDirectionGroup.check(R.id.latNorth);
            else latDirectionGroup.check(R.id.latSouth);

            if (longitude >= 0.000)
                longDirectionGroup.check(R.id.longEast);
            else longDirectionGroup.check(R.id.longWest);

            if (timezoneOffset >= 0.000)
                timezoneGroup.check(R.id.timezoneAhead);
            else timezoneGroup.check(R.id.timezoneBehind);
            // The radio listeners are attached further down, so the check calls above do not
            // update the signs; they are set directly here instead.
            latSign = latitude >= 0.000 ? "" : "-";
            longSign = longitude >= 0.000 ? "" : "-";
            timezoneSign = timezoneOffset >= 0.000 ? "" : "-";

            // Splits the offset's magnitude as String.valueOf prints it. Example: 5.5 gives hour "5" and
            // minutes (5.5 - 5) * 60 = 30.
            String[] timezone = String.valueOf(Math.abs(timezoneOffset)).split("\\.");
            hourInput.setText(timezone[0]);
            int tempTime = Integer.parseInt(timezone[0]);
            double temp = Math.abs(timezoneOffset) - tempTime;
            temp = temp * 60;
            int iTemp = (int) temp;
            minuteInput.setText("" + iTemp);
            longDegreeInput.setText(formatDegrees(longitude));
            longMinuteInput.setText(formatMinutes(longitude));

            nextText.setVisibility(View.VISIBLE);

            nextButton.setVisibility(View.VISIBLE);
            nextButton.startAnimation(fadeInAnimation);
            nextText.startAnimation(fadeInAnimation);

        } else {
            nextButton.setVisibility(View.GONE);
            nextText.setVisibility(View.GONE);
        }


        advancedToggle.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        placeLayout.setOnClickListener(this);
        sliderButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        nextText.setOnClickListener(this);

         // Fires on user taps and on later check calls, such as those in onActivityResult. Any id
         // other than the north button, including the -1 sent when the group is cleared, gives
         // "-".
         latDirectionGroup.setOnCheckedChangeListener((group, checkedId) -> {

            if(checkedId==R.id.latNorth){
                latSign = "";
            }else{
                latSign = "-";
            }

        });
        longDirectionGroup.setOnCheckedChangeListener((group, checkedId) -> {

            if(checkedId==R.id.longEast){
                longSign = "";
            }else{
                longSign = "-";
            }
        });
        timezoneGroup.setOnCheckedChangeListener((group, checkedId) -> {

            if(checkedId==R.id.timezoneAhead){
                timezoneSign = "";

            }else{
                timezoneSign = "-";
            }
        });

        // Casts the host to NewSliderActivity, so this button throws ClassCastException under any
        // other host.
        chartButton.setOnClickListener((view -> {
            ((NewSliderActivity) hostActivity).chart();
        }));
        // Java passes booleans by value, so each watcher gets the flag's current value, which is
        // false here, along with a type string naming the field.
        addValidation(latDegreeInput, latDegreeValid, latDegreeError, "LATDEGREE");
        addValidation(longDegreeInput, longDegreeValid, longDegreeError, "LONGDEGREE");
        addValidation(latMinuteInput, latValid, latError, "LAT");
        addValidation(hourInput, hourValid, hourError, "HOUR");
        addValidation(minuteInput, minuteValid, minuteError, "MINUTE");
        addValidation(longMinuteInput, longValid, longError, "LONG");

        // The add-profile result posted after a Next click goes to this observer, which is tied to
        // the view lifecycle and stops when the view is destroyed.
        viewModel.getDataAddProfile().observe(getViewLifecycleOwner(), new ScreenObserver(this,4));


        return rootView;
    }


    public void addValidation(EditText text, boolean b, TextView error, String type) {
        text.addTextChangedListener(new CoordinateTextWatcher(this, type, text, b, error, 1));
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {

        // 121 is the request code used when opening the place picker
        if (requestCode == 121 && resultCode == Activity.RESULT_OK) {

            // The extras arrive as text and are parsed below; the longitude key is "lang".
            String latitude = data.getStringExtra("lat");
            String longitude = data.getStringExtra("lang");
            String city_name = data.getStringExtra("city_name");
            String name = data.getStringExtra("country_name");
            // A city of Lyon and a country of France give "Lyon, France"; this text is also sent
            // in the timezone request.
            placeName = city_name + ", " + name;

            this.latitude = Double.parseDouble(latitude);
            this.longitude = Double.parseDouble(longitude);
            placeInput.setText(placeName);
            latDegreeInput.setText(formatDegrees(this.latitude));
            latMinuteInput.setText(formatMinutes(this.latitude));
            longDegreeInput.setText(formatDegrees(this.longitude));
            longMinuteInput.setText(formatMinutes(this.longitude));
            // These check calls fire the listeners attached in onCreateView, so latSign and
            // longSign follow the picked place.
            if(this.latitude >= 0.000)
                latDirectionGroup.check(R.id.latNorth);
                else latDirectionGroup.check(R.id.latSouth);
            if(this.longitude >= 0.000)
                longDirectionGroup.check(R.id.longEast);
            else longDirectionGroup.check(R.id.longWest);
            placeText.setText(placeName);

            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.add("latitude", this.latitude+"");
            requestBuilder.add("longitude", this.longitude+"");
            // The date is sent as month-day-year without padding, e.g. 3-7-1990.
            requestBuilder.add("date", month + "-" + day + "-" + year);
            requestBuilder.add("place", placeName);
            RequestParams requestParams = requestBuilder.build();

            // A country name equal to India, ignoring case, gets a fixed +5.5 offset without a
            // network request; every other country asks the API client for the offset.
            if(name.equalsIgnoreCase("India")){
                timezoneOffset = 5.5d;
                // Same split as in onCreateView: "5.5" gives hour 5 and minute 30.
                String[] timezone = String.valueOf(Math.abs(timezoneOffset)).split("\\.");
                hourInput.setText(timezone[0]);
                int tempTime = Integer.parseInt(timezone[0]);
                double temp = Math.abs(timezoneOffset) - tempTime;
                temp = temp * 60;
                int iTemp = (int) temp;
                minuteInput.setText("" + iTemp);

                if(timezoneOffset >= 0.000)
                    timezoneGroup.check(R.id.timezoneAhead);
                else timezoneGroup.check(R.id.timezoneBehind);

                // Next shows only if the date, time and coordinates are all set as well.
                if (isInputComplete()) {

                    nextButton.setVisibility(View.VISIBLE);
                    nextButton.startAnimation(fadeInAnimation);
                    nextText.setVisibility(View.VISIBLE);
                    nextText.startAnimation(fadeInAnimation);
                } else {
                    nextButton.setVisibility(View.GONE);
                    nextText.setVisibility(View.GONE);
                }

            } else{
                // This branch leaves timezoneOffset and the Next controls as they are; the
                // callback object receives this fragment for the reply.
                geoLookup.getTimezoneWithDst(requestParams, new CallbackRouter(this,9));
            }

        }
    }

    @Override
    public void onClick(View v) {

        boolean isValid;
        switch (v.getId()) {

            // Toggles the advanced panel and ends its label with + when collapsed and - when open.
            case R.id.settings_anchor:
                if (expanded) {
                    expanded = false;
                    advancedLayout.setVisibility(View.GONE);
                    advancedToggle.setText(getResources().getString(R.string.timezone_advanced) + " " + "+" + "");
                } else {
                    expanded = true;
                    advancedLayout.setVisibility(View.VISIBLE);
                    advancedToggle.setText(getResources().getString(R.string.timezone_advanced) + " " + "-" + "");
                }
                break;
            case R.id.submitDetails:
                // A blank or whitespace-only place stops submission before any number is parsed.
                if (placeInput.getText().toString().trim().length() < 1) {
                    Toast.makeText(getActivity(), R.string.settings_fill, Toast.LENGTH_LONG).show();
                    return;
                }

                else if (latDegreeInput.getText().toString().equals("") || latMinuteInput.getText().toString().equals("") ||
                        longDegreeInput.getText().toString().equals("") ||
                        longMinuteInput.getText().toString().equals("") ||
                        hourInput.getText().toString().equals("") || minuteInput.getText().toString().equals("")) {
                // Reached when any of the six number inputs is empty; the parsing below needs all
                // of them filled.
                Toast.makeText(getActivity(), R.string.settings_fill, Toast.LENGTH_LONG).show();
                return;
            } else {
                //just to ensure all fields are valid


                    latValid = validateMinuteOfDegree(latMinuteInput, latValid, latError);
                    // Together with the line above, each flag is recomputed from the current text,
                    // since all six inputs are non-empty at this point and no validator falls back
                    // to a stale flag.
                    hourValid = validateTimezoneHour(hourInput, hourValid, hourError);
                    minuteValid = validateTimezoneMinute(minuteInput, minuteValid, minuteError);
                    longValid = validateMinuteOfDegree(longMinuteInput, longValid, longError);
                    // Degrees of exactly 90 pass only with zero minutes: 90°00' is accepted,
                    // 90°15' is rejected.
                    latDegreeValid = validateLatitude(latDegreeInput, latDegreeValid, latDegreeError)
                            && (Integer.parseInt(latDegreeInput.getText().toString()) < 90 || Double.valueOf(latMinuteInput.getText().toString()) == 0);
                    // Same rule for longitude at 180: 180°00' passes and 180°30' does not.
                    longDegreeValid = validateLongitude(longDegreeInput, longDegreeValid, longDegreeError)
                            && (Integer.parseInt(longDegreeInput.getText().toString()) < 180 || Double.valueOf(longMinuteInput.getText().toString()) == 0);

                if (!latValid || !longValid || !hourValid ||
                        !minuteValid || !latDegreeValid || !longDegreeValid) {
                    isValid = false;
                } else {
                    isValid = true;
                }

                if (isValid) {

                    // Decimal degrees are degrees plus minutes/60, so 28 and 36 give 28.6; with
                    // latSign "-" the text "-28.6" is parsed instead, giving -28.6.
                    if (latSign.equalsIgnoreCase("")) {
                        double latDegreeTmp = Double.valueOf(latDegreeInput.getText().toString());
                        double latTmp = latDegreeTmp + (Double.valueOf(latMinuteInput.getText().toString()) / 60.00);

                        latitude = Double.parseDouble("" + latTmp);
                    } else {
                        double latDegreeTmp = Double.valueOf(latDegreeInput.getText().toString());
                        double latTmp = latDegreeTmp + (Double.valueOf(latMinuteInput.getText().toString()) / 60.00);
                        latitude = Double.parseDouble("-" + latTmp);
                    }


                    // Same conversion for longitude: 77°12' with the west button gives -77.2.
                    if (longSign.equalsIgnoreCase("")) {
                        double longDegreeTmp = Double.valueOf(longDegreeInput.getText().toString());
                        double longTmp = longDegreeTmp + (Double.valueOf(longMinuteInput.getText().toString()) / 60.00);
                        longitude = Double.parseDouble("" + longTmp);
                    } else {
                        double longDegreeTmp = Double.valueOf(longDegreeInput.getText().toString());
                        double longTmp = longDegreeTmp + (Double.valueOf(longMinuteInput.getText().toString()) / 60.00);
                        longitude = Double.parseDouble("-" + longTmp);
                    }


                    // the offset is stored as hours plus the minutes as a decimal fraction of an hour
                    if (timezoneSign.equalsIgnoreCase("")) {
                        // Minutes become hundredths as minutes * 100 / 60 in integer maths: hour 5
                        // and minute 30 give "5.50", or 5.5; minute 45 gives "5.75" and minute 0
                        // gives "5.0". The sign is prefixed to the whole text, so "-3.50" gives
                        // -3.5.
                        String timezoneHour = hourInput.getText().toString();
                        int timezoneMinute = Integer.parseInt(minuteInput.getText().toString());
                        timezoneOffset = Double.parseDouble(hourInput.getText().toString() + "." + (Integer.parseInt(minuteInput.getText().toString()) * 100 / 60));
                    } else {
                        String timezoneHour = hourInput.getText().toString();
                        int timezoneMinute = Integer.parseInt(minuteInput.getText().toString());
                        timezoneOffset = Double.parseDouble("-" + hourInput.getText().toString() + "." + (Integer.parseInt(minuteInput.getText().toString()) * 100 / 60));
                    }


                    // The typed place text becomes both the shown place and placeName, replacing
                    // any name set by the picker.
                    if (!placeInput.getText().toString().equals("")) {
                        placeText.setText(placeInput.getText().toString());
                        placeName = placeInput.getText().toString();
                    }

                    // A successful submit collapses the advanced panel, leaving it as the toggle's
                    // collapsed state does.
                    expanded = false;
                    advancedLayout.setVisibility(View.GONE);
                    advancedToggle.setText(getResources().getString(R.string.timezone_advanced) + " " + "+" + "");

                    // Next appears only once the date and time supplied from outside are also set.
                    if (isInputComplete()) {
                        nextButton.setVisibility(View.VISIBLE);
                        nextButton.startAnimation(fadeInAnimation);
                        nextText.setVisibility(View.VISIBLE);
                        nextText.startAnimation(fadeInAnimation);
                    }else{
                        nextButton.setVisibility(View.GONE);
                        nextText.setVisibility(View.GONE);
                    }


                } else
                    Toast.makeText(getActivity(), R.string.settings_fill, Toast.LENGTH_LONG).show();


            }
            break;

            case R.id.selectPlace:

                // 121 ties this request to the check in onActivityResult.
                Intent newIntent = new Intent(hostActivity, PlaceSelectionActivity.class);
                startActivityForResult(newIntent, 121);
                break;

            case R.id.sliderButton:

                // Hands the name, gender, birth date and time back to the host through the
                // listener cast in onAttach; no place data is passed.
                activityListener.onNextFrag(gender, firstName, lastName, day, month, year, hour, minute);
                break;

            case R.id.letsGoButton:

                    // Posts the profile as non-primary; letsGoAvenir posts the same profile with
                    // the flag true.
                    this.isSaveAsPrimary = false;

                int newValue;
                // The counter is stored as decimal text: an existing "4" becomes "5", and a
                // missing key starts at "1".
                if (db_helper.hasAnalyticsKey("ADD PROFILE PRIMARY")) {
                    int x = Integer.parseInt(db_helper.queryByKey("ADD PROFILE PRIMARY").value);
                    newValue = x + 1;
                    db_helper.updateKeyValue("ADD PROFILE PRIMARY", String.valueOf(newValue));
                } else db_helper.insertKeyValue("ADD PROFILE PRIMARY", "1");


                // A second count, kept in shared preferences, that reads as 0 when absent and is
                // written asynchronously by apply.
                sharedPreferences.edit().putInt("PROFILE_SLIDER_ADD_PROFILE", sharedPreferences.getInt("PROFILE_SLIDER_ADD_PROFILE", 0) + 1).apply();


                // Gender 0 maps to "male" and any other value to "female"; coordinates and offset
                // are sent as text, so 28.6 becomes "28.6". The outcome reaches the observer set
                // up in onCreateView.
                viewModel.addAddProfile(new Profile(null, null,firstName + " " + lastName, gender == 0 ? "male" : "female", day, month, year, hour, minute
                        ,null, latitude + "", longitude + "", placeText.getText().toString(), timezoneOffset + "",1,"FRIENDS",null,null));
                break;

            case R.id.letsGoAvenir:

                // Same steps as letsGoButton except for this flag, which is set before posting.
                this.isSaveAsPrimary = true;


                int x;
                if (db_helper.hasAnalyticsKey("ADD PROFILE PRIMARY")) {
                    x = Integer.parseInt(db_helper.queryByKey("ADD PROFILE PRIMARY").value);
                    // newValue is declared in the letsGoButton case; the cases of one switch share
                    // a scope, so it is visible here and is assigned before it is used.
                    newValue = x + 1;
                    db_helper.updateKeyValue("ADD PROFILE PRIMARY", String.valueOf(newValue));
                } else db_helper.insertKeyValue("ADD PROFILE PRIMARY", "1");

                sharedPreferences.edit().putInt("PROFILE_SLIDER_ADD_PROFILE", sharedPreferences.getInt("PROFILE_SLIDER_ADD_PROFILE", 0) + 1).apply();
                viewModel.addAddProfile(new Profile(null, null,firstName + " " + lastName, gender == 0 ? "male" : "female", day, month, year, hour, minute
                        ,null, latitude + "", longitude + "", placeText.getText().toString(), timezoneOffset + "",1,"FRIENDS",null,null));


                break;

        }

    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        // Each time the fragment is made visible, the content slides in again.
        if (visible) {
            contentLayout.startAnimation(slideAnimation);
        }
    }
}
