/*
 * Collects a person's name, gender, birth date, time and place on one screen, then validates the
 * entries and saves them both to the local profile table and through a shared view model, either
 * as a new profile or as an update of the profile passed in. Picker dialogs report back through
 * onDateSet and onTimeSet, and the place picker reports back through onActivityResult, which may
 * then ask a remote service for the time zone. All of these write into the birth* fields and the
 * location fields that the submit branch of onClick later checks. onCreate must run first, because
 * it chooses the theme, binds every view and registers the observers that receive the add and
 * update results. When the activity's action names an edit, onCreate also fills the form from the
 * profile passed with the launch intent.
 */
package com.sellara.calrolix.forms;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.material.snackbar.Snackbar;
import com.sellara.calrolix.Privacy;
import com.sellara.calrolix.R;
import com.sellara.calrolix.Screens.About;
import com.sellara.calrolix.Screens.Contact;
import com.sellara.calrolix.Screens.Feedback;
import com.sellara.calrolix.VersionActivity.CheckUpdatedActivity;
import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ProfileSyncViewModel;
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ProfileSyncViewModelFactory;
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient;
import com.sellara.calrolix.service.retrofit.chat.RetrofitApiInterface;
import com.sellara.calrolix.utils.AvenirText;
import com.sellara.calrolix.utils.PlaceSelectionActivity;

import app.callback2.CallbackRouter;

import app.astro.api.ApiClient;

import app.callback.TaggedDelegate;

import location.LocationSettingsListener;
import app.birth.AddLocationDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import app.support3.DatePickerDialogFragment;
import app.support3.TimePickerDialogFragment;

import mehdi.sakout.fancybuttons.FancyButton;

import request.RequestBuilder;
import request.RequestParams;

import app.db.AppDatabaseHelper;

import app.profile.ItemProfile;

import profile.dialogs.DismissWarningDialog;

import listeners.TabCheckListener;
import listeners.ProfileSyncObserver;

import app.bitmap.CalrolixAppHelper;

import app.util.PaymentUtils;

import app.daltetix.BirthDetailsFragment;

public class AddProfileForm extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, LocationSettingsListener {
    /**
     * Static, so every instance shares these two buttons and each onCreate replaces them with its
     * own views.
     */
    public static FancyButton dateButton, timeButton;
    /**
     * The picker* values only seed the date and time dialogs, and pickerMonth is zero-based as
     * Calendar uses it. profileId is nonzero only when an edited profile supplies one.
     */
    public int profileId, pickerDay, pickerMonth, pickerYear, pickerHour, pickerMinute;
    public EditText nameEditText;
    /**
     * Taken from the launch intent's action. It picks the title in onCreate and whether submit
     * adds or updates.
     */
    public String formAction = "";
    public GregorianCalendar birthCalendar;
    public AvenirText advanceSettingsButton;
    public SyncDatabase database;
    public String name, placeName;
    public RadioButton maleRadio, femaleRadio;
    public ProgressDialog progressDialog;
    public int primaryFlag = 0;
    public FancyButton submitButton;
    public CheckBox checkBox;
    public TextView placeView;
    /**
     * Sentinels mean "not chosen yet": day, month and year stay 0 and hour and minute stay -1
     * until a picker or an edited profile sets them. birthMonth is one-based, unlike pickerMonth.
     */
    public int birthDay = 0, birthMonth = 0, birthYear = 0, birthHour = -1, birthMinute = -1,
            genderIndex = 0;
    /**
     * -1 and -99 are the unset markers that the submit check rejects, so a place must be picked or
     * loaded before saving.
     */
    public double latitude = -1, longitude = -1, timezoneOffset = -99;
    /**
     * Becomes 1 after a date is set or an edit profile is loaded. The place button refuses to open
     * the place picker until then, because the time zone request needs the birth date.
     */
    public int dateTimeSet = 0;
    public SharedPreferences settings;
    public Toolbar toolbar;
    public ActionBar actionBar;
    public ApiClient geoService;
    public ProfileSyncViewModel viewModel;
    public ProgressBar progressBar;
    public Snackbar snackbar;

    /**
     * Hands the framework the context returned by PaymentUtils.applySavedLocale rather than the
     * raw one, so resources for this screen resolve through that wrapped context.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(PaymentUtils.applySavedLocale(newBase));
    }

    /**
     * Only request code 121 is handled, which is the code the place button uses to start
     * PlaceSelectionActivity. The extras arrive as strings, so a missing or non-numeric "lat" or
     * "lang" makes parseDouble throw.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 121:
                if (resultCode == RESULT_OK) {
                    String lat = data.getStringExtra("lat");
                    String lang = data.getStringExtra("lang");
                    String city = data.getStringExtra("city_name");
                    String country = data.getStringExtra("country_name");
                    // For example, city "Pune" and country "India" give "Pune, India". That text
                    // is shown on the place button and later copied into the profile's city and
                    // address.
                    placeName = city+", "+country;
                    latitude = Double.parseDouble(lat);
                    longitude = Double.parseDouble(lang);

                    placeView.setText(placeName);
                    RequestParams requestParams;

                        RequestBuilder builder = new RequestBuilder();
                        builder.add("latitude", latitude + "");
                        builder.add("longitude", longitude + "");
                        // The date is sent month first and unpadded. For 5 March 2001 it is
                        // "3-5-2001", built from the one-based birthMonth.
                        builder.add("date", birthMonth + "-" + birthDay + "-" + birthYear);
                        builder.add("place", placeName);
                        requestParams = builder.build();
                        // A country name equal to "India" (any case) skips the remote lookup and
                        // uses a fixed +5.5 offset. Only this path dismisses the progress dialog
                        // here. On the other path the dialog is still showing when getTimezoneWithDst
                        // is called.
                        if (country.equalsIgnoreCase(
                                "India")) {
                            progressDialog.dismiss();
                            timezoneOffset = 5.5;

                        } else {
                            // The reply goes to the TaggedDelegate created with tag 12. Until that
                            // reply arrives, timezoneOffset keeps its earlier value, which may
                            // still be the -99 sentinel.
                            geoService.getTimezoneWithDst(requestParams, new TaggedDelegate(this, 12));
                        }
                } else if (resultCode == RESULT_CANCELED) {
                    // Backing out of the place picker only closes the spinner. The previous place,
                    // coordinates and offset stay as they were.
                    progressDialog.dismiss();
                }
        }

    }

    /**
     * Every clickable view on the form is routed here by its id. The begin_button branch is the
     * one that validates the form and saves the profile.
     */
    @SuppressLint("ResourceAsColor")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.time_button:
                // The "time_formate" preference defaults to "12 Hour". Any other stored value
                // takes the second branch, which differs only by the extra boolean "mode" set to
                // false.
                if (settings.getString("time_formate", "12 Hour").equalsIgnoreCase(
                        "12 Hour")) {
                    Bundle timeArgs = new Bundle();
                    // The dialog opens at the last chosen time, or at the current time when
                    // nothing has been chosen yet.
                    timeArgs.putInt("hour", pickerHour);
                    timeArgs.putInt("min", pickerMinute);
                    TimePickerDialogFragment timePickerDialogFragment = new TimePickerDialogFragment();
                    timePickerDialogFragment.setArguments(timeArgs);
                    timePickerDialogFragment.show(
                            getSupportFragmentManager(), "TIME_PICKER");
                } else {
                    Bundle timeArgs = new Bundle();
                    timeArgs.putInt("hour", pickerHour);
                    timeArgs.putInt("min", pickerMinute);
                    timeArgs.putBoolean("mode", false);
                    TimePickerDialogFragment timePickerDialogFragment = new TimePickerDialogFragment();
                    timePickerDialogFragment.setArguments(timeArgs);
                    timePickerDialogFragment.show(
                            getSupportFragmentManager(), "TIME_PICKER");
                }
                break;
            case R.id.date_button:
                Bundle dateArgs = new Bundle();
                // pickerMonth is passed zero-based, as onDateSet received it, so the dialog
                // reopens on the same month.
                dateArgs.putInt("day", pickerDay);
                dateArgs.putInt("month", pickerMonth);
                dateArgs.putInt("year", pickerYear);
                DatePickerDialogFragment datePickerDialogFragment
                        = new DatePickerDialogFragment();
                datePickerDialogFragment.setArguments(dateArgs);
                datePickerDialogFragment.show(
                        getSupportFragmentManager(), "DATE_PICKER");
                break;
            case R.id.location_button:
                // The spinner is shown before the place picker starts and stays up behind it.
                // onActivityResult dismisses it on cancel or on the fixed-offset path.
                if (dateTimeSet == 1) {
                    progressDialog.show();
                    Window window = progressDialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    }
                    progressDialog.setContentView(R.layout.progress_dialog);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(true);
                    progressDialog.setCanceledOnTouchOutside(false);
                    Intent intent = new Intent(this, PlaceSelectionActivity.class);
                    startActivityForResult(intent, 121);
                } else {
                    // The snackbar is anchored to the place view. Only its background colour is
                    // changed, and it is the same colour the submit errors use.
                    snackbar = Snackbar.make(placeView, getResources().getString(R.string.error_enter_birth_details), Snackbar.LENGTH_LONG);
                    View view = snackbar.getView();
                    view.setBackgroundColor(Color.parseColor("#ff471a"));
                    snackbar.show();
                }

                break;
            case R.id.advance_setings:
                // Converting to strings and parsing back leaves the numbers unchanged. If no place
                // has been picked, the dialog gets the sentinels, for example BTZ -99.0, together
                // with a null placeName.
                String geoLat = String.valueOf(latitude);
                String geoLong = String.valueOf(longitude);
                String timezone = String.valueOf(timezoneOffset);
                String locationName = placeName;

                FragmentManager fm = getSupportFragmentManager();
                AddLocationDialog addLocationDialog = new AddLocationDialog();
                Bundle bundle = new Bundle();
                bundle.putDouble("BLAT", Double.parseDouble(geoLat));
                bundle.putDouble("BLANG",  Double.parseDouble(geoLong));
                bundle.putDouble("BTZ",  Double.parseDouble(timezone));
                bundle.putString("placeName",locationName);
                addLocationDialog.setArguments(bundle);
                addLocationDialog.show(fm, "ADVANCE SETTINGS");
                break;
            case R.id.begin_button:
                name = nameEditText.getText().toString();
                String mesErr = null;
                Resources tempResource = getResources();
                // The checks run in order and the first failure sets the message. A
                // whitespace-only name counts as empty because it is trimmed. A bad hour or minute
                // reuses the birth-date message.
                if (name.trim().equalsIgnoreCase("") || name == null) {
                    mesErr = tempResource.getString(R.string.error_profile_name_empty);
                } else if (!(birthDay > 0 && birthMonth > 0 && birthYear > 0)) {
                    mesErr = tempResource.getString(R.string.error_enter_birth_date);
                } else if (!(birthHour >= 0 && birthHour <= 23)) {
                    mesErr = tempResource.getString(R.string.error_enter_birth_date);
                } else if (!(birthMinute >= 0 && birthMinute <= 59)) {
                    mesErr = tempResource.getString(R.string.error_enter_birth_date);
                } else if (latitude == -1 || longitude == -1 || timezoneOffset == -99) {
                    mesErr = tempResource.getString(
                            R.string.err_select_place);
                }

                if (mesErr == null) {
                    // When the box is unchecked, nothing is saved and the only effect is that the
                    // submit button becomes clickable again.
                    if (!checkBox.isChecked()) {
                        submitButton.setClickable(true);
                    } else {
                        // A separate database handle is opened just for this insert and closed
                        // right after it. The activity's own database field is left untouched.
                        SyncDatabase profileDatabase = new SyncDatabase(this);
                        profileDatabase.openWritable();
                        ArrayList<ItemProfile> allProfile = new ArrayList<>();
                        ItemProfile itemProfileObj = new ItemProfile();
                        itemProfileObj.profileName = nameEditText.getText().toString();
                        itemProfileObj.gender = genderIndex;
                        itemProfileObj.day = birthDay;
                        itemProfileObj.month = birthMonth;
                        itemProfileObj.year = birthYear;

                        GoogleSignIn.getLastSignedInAccount(this);
                        // The server id is attached only for a logged-in user editing a profile
                        // that has a positive id. New profiles keep whatever default ItemProfile
                        // has.
                        if (CommonFunction.Companion.isUserLogin()
                                && profileId > 0)
                            itemProfileObj.serverId = profileId;

                        itemProfileObj.hour = birthHour;
                        itemProfileObj.minute = birthMinute;
                        itemProfileObj.city = placeView.getText().toString();
                        itemProfileObj.latitude = latitude;
                        itemProfileObj.longitude = longitude;
                        itemProfileObj.dst = 0;
                        itemProfileObj.address = placeView.getText().toString();
                        itemProfileObj.countryCode = "IN";
                        itemProfileObj.email = "null";
                        itemProfileObj.mobile = "null";
                        itemProfileObj.timezone = timezoneOffset;

                        allProfile.add(itemProfileObj);
                        // The profile is kept in profile_new and its row becomes the active
                        // profile, as the sign-in import does.
                        long localId = profileDatabase.insertProfiles(allProfile);
                        profileDatabase.close();
                        // A zero or negative insert result leaves ACTIVE_PROFILE_ID unchanged, so
                        // the previous active profile stays selected.
                        if (localId > 0) {
                            getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE).edit()
                                    .putInt("ACTIVE_PROFILE_ID", (int) localId).apply();
                        }
                        String selType = "FRIENDS";
                        // primaryFlag comes from an edited profile's isPrimary value. With the
                        // default 0 the type is "FRIENDS", and any other value gives "PERSONAL".
                        if (primaryFlag == 0) {
                            selType = "FRIENDS";
                        } else {
                            selType = "PERSONAL";
                        }
                        // Gender 0 becomes "male" and any other index becomes "female".
                        // Coordinates, place and offset are sent as strings. For example, latitude
                        // 18.52 becomes "18.52" and offset 5.5 becomes "5.5".
                        Profile selectedProfile = new Profile(null, null,nameEditText.getText().toString(), genderIndex == 0 ? "male" : "female", birthDay, birthMonth, birthYear, birthHour, birthMinute, null,  latitude + "", longitude + "", placeView.getText().toString() + "", timezoneOffset + "", primaryFlag, selType, null, null);
                        Log.d("DATA_DATA_DATA", "onClick: "+placeView.getText().toString());
                        // The two edit actions update the profile under profileId, sent as text.
                        // "PROFILEFRAG" adds only for a logged-in user. Every other action adds a
                        // new profile, and the result reaches the ProfileSyncObserver registered
                        // in onCreate.
                        switch(formAction) {

                            case "VEDIC_CALROLIX":

                                viewModel.addAddProfile(selectedProfile);
                                break;

                            case "ASK_ASTRO":
                                viewModel.addAddProfile(selectedProfile);
                                break;

                            case "NUMEROLOGY_MAIN":
                                viewModel.addAddProfile(selectedProfile);
                                break;

                            case "INITIATE_PROFILE":
                                viewModel.addAddProfile(selectedProfile);
                                break;

                            case "MATCH_MAKING":
                                viewModel.addAddProfile(selectedProfile);
                                break;

                            case "CREATE_NEW_CALROLIX":
                                viewModel.addAddProfile(selectedProfile);
                                break;


                            case "EDIT_PROFILE":
                                viewModel.updateProfile("" + profileId, selectedProfile);
                                break;

                            case "EDIT_PROFILE_DILALOG":
                                viewModel.updateProfile("" + profileId, selectedProfile);
                                break;

                            case "PROFILEFRAG":
                                GoogleSignIn.getLastSignedInAccount(this);
                                if (CommonFunction.Companion.isUserLogin())
                                    viewModel.addAddProfile(selectedProfile);
                                break;

                            default:
                                viewModel.addAddProfile(selectedProfile);
                                break;
                        }
                    }
                } else {
                    // Errors are anchored to the submit button, and the button is made clickable
                    // again so the user can correct the form and resubmit.
                    snackbar = Snackbar.make(submitButton, mesErr, Snackbar.LENGTH_LONG);
                    View view = snackbar.getView();
                    view.setBackgroundColor(Color.parseColor("#ff471a"));
                    snackbar.show();

                    submitButton.setClickable(true);
                }
                break;
        }
    }


    /**
     * Sets up the whole screen: theme, view model, window colours, views and listeners. It then
     * fills the form from the intent when editing and registers the result observers last.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        settings = PreferenceManager.getDefaultSharedPreferences(this);
        // The theme must be set before super.onCreate and setContentView so the inflated views use
        // it. Each branch accepts either the "Theme" extra or the stored "font_size_type", and the
        // first match wins. With the preference at its default "Regular", an extra of "ExtraLarge"
        // still lands on the third branch.
        if ("Large".equalsIgnoreCase(getIntent().getStringExtra("Theme")) ||
                "Large".equalsIgnoreCase(settings.getString("font_size_type",
                        "Regular"))) {
            setTheme(R.style.LargeTheme);
        } else if ("Small".equalsIgnoreCase(getIntent().getStringExtra("Theme")) ||
                "Small".equalsIgnoreCase(settings.getString("font_size_type",
                        "Regular"))) {
            setTheme(R.style.SmallTheme);
        } else if ("Regular".equalsIgnoreCase(getIntent().getStringExtra("Theme")) ||
                "Regular".equalsIgnoreCase(settings.getString("font_size_type",
                        "Regular"))) {
            setTheme(R.style.RegularTheme);
        } else if ("ExtraLarge".equalsIgnoreCase(getIntent().getStringExtra("Theme")) ||
                "ExtraLarge".equalsIgnoreCase(settings.getString("font_size_type",
                        "Regular"))) {
            setTheme(R.style.ExtraLargeTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_profile_form);


        RetrofitApiInterface retrofitApi = RetroApiClient.INSTANCE.getChatBaseUrl();
        // The provider scopes the view model to this activity. Its factory receives the shared
        // RetroApiClient instance and the chat interface obtained from it.
        viewModel = new ViewModelProvider(this, new ProfileSyncViewModelFactory(RetroApiClient.INSTANCE, retrofitApi)).get(ProfileSyncViewModel.class);

        if (GoogleSignIn.getLastSignedInAccount(this) == null) {
            Log.d("MYACCOUNT", "Not logged in");
        }

        getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_5));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // The helper is constructed with name "AstroDatabase" and version 17, and given this
        // activity as its owner. The reference is not kept after onCreate returns.
        AppDatabaseHelper dbHelper = new AppDatabaseHelper(this, "AstroDatabase", null, 17);
        dbHelper.owner = this;

        progressBar = findViewById(R.id.loading_progress_bar);
        getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);

        // The screen is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Calendar calendar = Calendar.getInstance();

        geoService = new ApiClient();

        ArrayList<String> languageList = new ArrayList<String>();

        /*CALENDAR*/
        pickerDay = calendar.get(Calendar.DAY_OF_MONTH);
        pickerMonth = calendar.get(Calendar.MONTH);
        pickerYear = calendar.get(Calendar.YEAR);
        pickerHour = calendar.get(Calendar.HOUR_OF_DAY);
        pickerMinute = calendar.get(Calendar.MINUTE);


        database = new SyncDatabase(this);

        /*TOOLBAR*/
        toolbar = findViewById(R.id.toolbar);


        LinearLayout view = findViewById(R.id.parent_form);
        // The status bar colour and light-icon flag are reapplied on every insets pass. The insets
        // are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view, new androidx.core.view.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_5));
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                return insets;
            }
        });

        setSupportActionBar(toolbar);

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        nameEditText = findViewById(R.id.name_edit_text);


        RadioGroup toggleGroup = findViewById(R.id.toggle_group);
        checkBox = findViewById(R.id.checkbox);
        maleRadio = findViewById(R.id.gender_male);
        femaleRadio = findViewById(R.id.gender_female);
        dateButton = findViewById(R.id.date_button);
        timeButton = findViewById(R.id.time_button);
        placeView = findViewById(R.id.location_button);
        submitButton = findViewById(R.id.begin_button);
        advanceSettingsButton = findViewById(R.id.advance_setings);
        // Gender selection is delegated to a TabCheckListener created with index 0.
        toggleGroup.setOnCheckedChangeListener(new TabCheckListener(this, 0));
        progressDialog = new ProgressDialog(this);
        dateButton.setOnClickListener(this);
        timeButton.setOnClickListener(this);
        placeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        advanceSettingsButton.setOnClickListener(this);
        String formMode = "ADD_PROFILE";
        // An explicit "FORM_MODE" extra wins. Otherwise the mere presence of an "EDIT_PROFILE"
        // extra selects edit mode. Only "ADD_PROFILE" changes the title here, and the action
        // switch below runs afterwards and sets the title again.
        if (getIntent().hasExtra("FORM_MODE"))
            formMode = getIntent().getStringExtra("FORM_MODE");
        else if (getIntent().hasExtra("EDIT_PROFILE"))
            formMode = "EDIT_PROFILE";
        else
            formMode = "ADD_PROFILE";
        Intent intent = getIntent();
        if (intent != null) {
            formAction = intent.getAction();
        }
        switch (formMode) {
            case "ADD_PROFILE":
                actionBar.setTitle(getResources().getString(R.string.add_profile));
                break;
        }
        // The action, not formMode, decides whether the form is filled from an existing profile.
        // Only the two edit actions do that, and every other listed action just shows the
        // add-profile title.
        switch (formAction) {

            case "VEDIC_CALROLIX":

                actionBar.setTitle(getResources().getString(R.string.add_profile));
                break;

            case "ASK_ASTRO":
                actionBar.setTitle(getResources().getString(R.string.add_profile));
                break;

            case "NUMEROLOGY_MAIN":
                actionBar.setTitle(getResources().getString(R.string.add_profile));
                break;

            case "INITIATE_PROFILE":
                actionBar.setTitle(getResources().getString(R.string.add_profile));
                break;

            case "MATCH_MAKING":
                actionBar.setTitle(getResources().getString(R.string.add_profile));
                break;

            case "CREATE_NEW_CALROLIX":
                actionBar.setTitle(getResources().getString(R.string.add_profile));
                break;
            case "PROFILEFRAG":
            case "NEW_PROFILE":
                actionBar.setTitle(getResources().getString(R.string.add_profile));
                break;
            case "VARSHPHAL_PDF":
            case "VARSHPHAL_ACTIVITY":
            case "CALCULATOR":
            case "MATCH_PDF":
            case "HOROSCOPE_PDF":
            case "DAILY_PREDICATION_MAIN":
            case "TELEPHONIC":
            case "CALROLIX_REPORT":
            case "KP_HOROSCOPE":
                actionBar.setTitle(getResources().getString(R.string.add_profile));
                break;


            case "EDIT_PROFILE":
            case "EDIT_PROFILE_DILALOG":
                /*GET EXTRAS*/
                Intent intent1 = getIntent();
                if (intent1 != null) {

                    // The profile is read from the "profile" parcelable extra. If it is absent,
                    // the fields keep their defaults, yet the edit title is still shown and
                    // dateTimeSet still becomes 1.
                    Profile item = intent1.getParcelableExtra("profile");
                    if (item != null) {
                        try {
                            nameEditText.setText(item.getName());
                            // The stored month is one-based and GregorianCalendar expects
                            // zero-based, hence the -1. For example, year 2001, month 3, day 5 at
                            // 14:07 becomes 5 March 2001 and is shown as "05-03-2001".
                            birthCalendar = new GregorianCalendar(item.getBirthYear(), item.getBirthMonth() - 1, item.getBirthDate(), item.getBirthHour(), item.getBirthMin());
                            int year = birthCalendar.get(Calendar.YEAR);
                            int month = birthCalendar.get(Calendar.MONTH);
                            int date = birthCalendar.get(Calendar.DATE);

                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                            String strDate = sdf.format(birthCalendar.getTime());


                            dateButton.setText(strDate);
                            int hour = birthCalendar.get(Calendar.HOUR_OF_DAY);
                            int min = birthCalendar.get(Calendar.MINUTE);
                            String s_hour = BirthDetailsFragment.pad2(hour);
                            String s_min = BirthDetailsFragment.pad2(min);
                            // The time is always shown as hour and minute joined by ":" from the
                            // 24-hour value, for example "14:07", whatever the 12/24-hour
                            // preference is.
                            timeButton.setText(s_hour + ":" + s_min);
                            placeView.setText(item.getBirthPlace());
                            try {

                                profileId = item.getId();

                            } catch (Exception e) {
                                profileId = 0;
                            }


                            // The profile's values are copied into the same fields the pickers and
                            // the place result write, so the submit check passes without touching
                            // any picker.
                            birthMonth = item.getBirthMonth();
                            birthDay = item.getBirthDate();
                            birthYear = item.getBirthYear();
                            birthHour = item.getBirthHour();
                            birthMinute = item.getBirthMin();
                            genderIndex = "male".equalsIgnoreCase(item.getGender()) ? 0 : 1;

                            // These parse the stored strings. A non-numeric value throws into the
                            // catch below, which leaves the later fields at their defaults.
                            latitude = Double.parseDouble(item.getBirthLat());
                            longitude = Double.parseDouble(item.getBirthLon());
                            timezoneOffset = Double.parseDouble(item.getBirthTimezone());


                            pickerDay = item.getBirthDate();
                            pickerYear = item.getBirthYear();
                            // The picker month goes back to zero-based, so the date dialog opens
                            // on the stored month.
                            pickerMonth = item.getBirthMonth() - 1;
                            primaryFlag = item.isPrimary();
                            pickerHour = item.getBirthHour();
                            pickerMinute = item.getBirthMin();

                            if (genderIndex == 1) {
                                femaleRadio.setChecked(true);
                            } else {
                                maleRadio.setChecked(true);
                            }


                            Map<String, String> data = new HashMap<>();
                            data.put("GEO_LAT", item.getBirthLat() + "");
                            data.put("GEO_LONG", item.getBirthLon() + "");
                            data.put("GEO_COUNTRY_CODE", item.getBirthPlace());
                            data.put("GEO_TIMEZONE", item.getBirthTimezone() + "");

                            // The profile extras are removed so that a later read of this intent
                            // finds no profile to load again.
                            getIntent().removeExtra("Item");
                            getIntent().removeExtra("profile");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                actionBar.setTitle(getResources().getString(R.string.edit_profile));
                dateTimeSet = 1;
                break;
            default:
                actionBar.setTitle(getResources().getString(R.string.add_profile));
        }

        // Observer 0 receives add results and observer 1 receives update results. Both are tied to
        // this activity's lifecycle, so they stop when it is destroyed.
        viewModel.getDataAddProfile().observe(this, new ProfileSyncObserver(this, 0));
        viewModel.getDataUpdateProfile().observe(this, new ProfileSyncObserver(this, 1));
    }

    /**
     * The form shares the menu resource "menu_addform" with other screens. The add-profile entry
     * is hidden in onPrepareOptionsMenu.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_addform, menu);
        return true;
    }

    /**
     * The picker's month is zero-based. pickerMonth keeps it as given, and birthMonth gets it plus
     * one. For example, year 2001, month 2, day 5 stores birthMonth 3 and shows "05-03-2001".
     */
    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        String dateString, monthString;
        birthDay = day;
        pickerDay = day;
        pickerMonth = month;
        birthYear = year;
        pickerYear = year;
        dateString = (day < 10) ? "0" + day : "" + day;
        monthString = (++month < 10) ? "0" + month : "" + month;
        birthMonth = month;
        dateTimeSet = 1;
        dateButton.setText(dateString + "-" + monthString + "-" + year);
    }

    /**
     * birthHour always keeps the 24-hour value, and only the button text is converted. For
     * example, 13:05 shows "01:05 PM", 12:30 shows "12:30 PM" and 0:15 shows "12:15 AM". A 24-hour
     * picker shows "13:05" with no suffix.
     */
    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        String meridian = "";
        String hourString, minuteString;
        birthHour = hourOfDay;
        pickerHour = hourOfDay;
        birthMinute = minute;
        pickerMinute = minute;
        if (!view.is24HourView()) {
            // Hour 12 is not greater than 12, so it first gets " AM". The branch just below
            // corrects it to " PM" and keeps the hour at 12.
            meridian = (hourOfDay > 12) ? " PM" : " AM";
            if (hourOfDay > 12)
                hourOfDay -= 12;
            else if (hourOfDay == 12)
                meridian = " PM";
            else if (hourOfDay == 0)
                hourOfDay = 12;
        }
        hourString = (hourOfDay < 10) ? "0" + hourOfDay : "" + hourOfDay;
        minuteString = (minute < 10) ? "0" + minute : "" + minute;

        timeButton.setText(hourString + ":" + minuteString + meridian);
    }

    /**
     * Hides the entry that would open another copy of this same form.
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.menu_add_profile);
        item.setVisible(false);
        return true;
    }

    /**
     * Every branch returns true, and so does the final return, so unknown ids are also reported as
     * handled.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.menu_rate:
                CalrolixAppHelper.getInstance().showRateDialog(AddProfileForm.this);
                return true;
            case R.id.menu_contact:
                // The contact and feedback entries close this form after starting the new screen,
                // so returning does not come back to the unsaved form. Privacy, check-update and
                // about leave it open.
                Intent contact = new Intent(this, Contact.class);
                startActivity(contact);
                finish();
                return true;
            case R.id.menu_privacy:
                Intent privacy = new Intent(this, Privacy.class);
                startActivity(privacy);
                return true;
            case R.id.menu_feedback:
                Intent feedback = new Intent(this, Feedback.class);
                startActivity(feedback);
                finish();
                return true;
            case R.id.menu_my_calrolix:
                CallbackRouter.getInstance().selectTab(3);
                finish();
                return true;
            case R.id.menu_overview_profile:
            case R.id.menu_profiles:
                // The new-profiles list decides the outcome. A non-null result switches the shared
                // router to tab 1 and closes the form, while null shows the warning dialog and
                // keeps the form open.
                database.openReadable();
                if (database.getNewProfiles() != null) {
                    CallbackRouter.getInstance().selectTab(1);
                    finish();
                } else {
                    new DismissWarningDialog().show(getSupportFragmentManager(), "popup");
                }
                return true;
            case R.id.menu_add_profile:
                // This starts a fresh form with action "CREATE_NEW_CALROLIX", which onCreate
                // treats as adding a profile.
                Intent intent_addProfile = new Intent(this, AddProfileForm.class);
                intent_addProfile.setAction("CREATE_NEW_CALROLIX");
                startActivity(intent_addProfile);
                return true;
            case R.id.menu_share:
                String appPackageName = getPackageName();
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The shared text is built from this app's package name, so it refers to whichever
                // package is installed.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out the App at: https://play.google.com/store/apps/details?id=" + appPackageName);
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
                return true;
            case R.id.menu_check_update:
                Intent checkUpdate = new Intent(this, CheckUpdatedActivity.class);
                startActivity(checkUpdate);
                return true;
            case R.id.menu_about:
                Intent about = new Intent(this, About.class);
                startActivity(about);
                return true;
            // The toolbar's up arrow simply closes the form without saving anything.
            case android.R.id.home:
                this.finish();
                return true;
        }

        return true;
    }

}
