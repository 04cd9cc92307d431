/*
 * Collects a day, month, year and place in a dialog and applies them to the NewPanchang screen
 * that hosts it. newInstance packs the starting values into arguments. onCreateView fills three
 * spinners and preselects those values, and SpinnerSelectionListener writes each later selection
 * back into day, monthIndex and year. Tapping the place opens PlaceSelectionActivity, whose result
 * updates the coordinates. The Get button checks the day against the month length, can save the
 * place under the D_* keys that DefaultPlaceDialog reads, then pushes date and place into the host
 * and refreshes its pager.
 */
package chart2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import com.sellara.calrolix.R;
import com.sellara.calrolix.newFlow.widgets.panchang.PanchangWidgetReceiver;
import com.sellara.calrolix.newpanchang.NewPanchang;
import com.sellara.calrolix.utils.PlaceSelectionActivity;

import java.util.ArrayList;
import java.util.Locale;

import app.astro.api.ApiClient;
import app.util.PaymentUtils;
import place.DebtsContentRecompose;
import request.RequestBuilder;
import request.RequestParams;

import binding.BoundValue;

/**
 * Get only works when the host activity implements DebtsContentRecompose and is also a
 * NewPanchang, since onClick casts it to both.
 */
public class BirthDetailsDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Host activity captured in onAttach; onCreateView reads resources and preferences through it,
     * so attachment must come first.
     */
    public Activity activity;
    public String placeName;
    public String latitude;
    public String longitude;
    /**
     * Timezone offset kept as text, such as "5.5" for India, and saved unchanged under D_TZ.
     */
    public String timezone;
    public ApiClient geoClient;
    public Spinner daySpinner;
    public Spinner monthSpinner;
    /**
     * Zero-padded day text taken from dayItems, such as "05"; it is null until the day spinner
     * reports a selection, and onClick parses it.
     */
    public String day;
    /**
     * Year from the arguments, used only to compute the initial year spinner position.
     */
    public int yearNumber;
    public Spinner yearSpinner;
    /**
     * Year text from yearItems, such as "1970", written by the year spinner listener and parsed in
     * onClick.
     */
    public String year;
    /**
     * One-based day from the arguments; its spinner position is dayOfMonth - 1.
     */
    public int dayOfMonth;
    /**
     * Zero-based month, used both as a position in monthNames and as the month passed to setDate
     * and Calendar.set.
     */
    public int monthIndex = 0;

    /**
     * When checked, Get stores the place under D_PLACE, D_LAT, D_LON and D_TZ.
     */
    public CheckBox saveCheckBox;
    /**
     * The APP_PREFERENCES file, opened in onCreateView.
     */
    public SharedPreferences prefs;

    public BirthDetailsDialog() {
    }

    /**
     * Fragment arguments are kept when the fragment is recreated, and onCreateView reads them back
     * by these same keys. mon is zero-based and date one-based. year must lie in 1900–2050 so that
     * the year spinner position computed later stays in range.
     */
    public static BirthDetailsDialog newInstance(int mon, int date, int year,
                                          String lat, String lon, String tz, String place) {
        BirthDetailsDialog birthDetailsDialog = new BirthDetailsDialog();
        Bundle args = new Bundle();
        args.putInt("date", date);
        args.putInt("mon", mon);
        args.putInt("year", year);

        args.putString("lat", lat);
        args.putString("lon", lon);
        args.putString("tz", tz);
        args.putString("place", place);
        birthDetailsDialog.setArguments(args);
        return birthDetailsDialog;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    /**
     * Bound in onCreateView; placeView shows the chosen place name and opens the place picker when
     * tapped.
     */
    public TextView placeView, cancelView;

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get:

                DebtsContentRecompose callback = (DebtsContentRecompose) getActivity();

                if (callback != null) {

                    int month = monthIndex;

                    boolean isValid = true;

                    // monthIndex is zero-based, so 0, 2, 4, 6, 7, 9 and 11 are the 31-day months.
                    // Example: day "31" with month 3 falls to the default case and fails, because
                    // 31 > 30.
                    switch (month) {
                        case 0:
                        case 2:
                        case 4:
                        case 6:
                        case 7:
                        case 9:
                        case 11:
                            if (Integer.parseInt(day) > 31) isValid = false;
                            break;

                        case 1: // February
                            int y = Integer.parseInt(year);
                            // Gregorian rule: 2000 is leap and 1900 is not, so day 29 in month 1
                            // of 1900 is rejected while the same day in 2000 passes.
                            boolean isLeap = (y % 400 == 0) || (y % 4 == 0 && y % 100 != 0);
                            if (isLeap) {
                                if (Integer.parseInt(day) > 29) isValid = false;
                            } else {
                                if (Integer.parseInt(day) > 28) isValid = false;
                            }
                            break;

                        default: // April, June, September, November
                            if (Integer.parseInt(day) > 30) isValid = false;
                            break;
                    }

                    // On an invalid date this break leaves the outer switch, so the dialog stays
                    // open and the host is left untouched.
                    if (!isValid) {
                        Toast.makeText(getContext(), R.string.invalid_date, Toast.LENGTH_LONG).show();
                        break;
                    }

                    // Saved values become the defaults that DefaultPlaceDialog loads from the same
                    // keys.
                    if (saveCheckBox.isChecked()) {
                        SharedPreferences.Editor editor = prefs.edit();

                        editor.putString("D_PLACE", placeName);
                        editor.putString("D_LAT", latitude);
                        editor.putString("D_LON", longitude);
                        editor.putString("D_TZ", String.valueOf(timezone));

                        // apply updates the in-memory preferences at once and writes to disk
                        // asynchronously, so readers in this process see the new place
                        // immediately.
                        editor.apply();


                        // The intent targets PanchangWidgetReceiver by class, with the
                        // language-change action string.
                        Intent intent = new Intent(getActivity(), PanchangWidgetReceiver.class);
                        intent.setAction("ACTION_LANGUAGE_CHANGE");

// Send the broadcast to update the widget
                        this.getActivity().sendBroadcast(intent);
                    }

                    // The loading dialog is shown before the reload and dismissed only after the
                    // adapter has been refreshed. This dialog closes first: the refresh replaces
                    // the page that holds it.
                    dismiss();
                    // The host is written to directly: the place fields first, then the date in
                    // three forms, then the pager refresh.
                    NewPanchang panchang = (NewPanchang) callback;
                    panchang.progressDialog.show();
                    panchang.placeName = placeName;
                    panchang.latitude = latitude;
                    panchang.longitude = longitude;
                    panchang.timeZone = timezone;
                    // setDate takes day, zero-based month and year. calendar.set takes year,
                    // month and day in that order.
                    panchang.setDate(Integer.parseInt(day), month, Integer.parseInt(year));
                    // calendar and previousDate receive the same date as setDate; for example day
                    // "05", month 2, year "1990" becomes set(1990, 2, 5).
                    panchang.calendar.set(Integer.parseInt(year), month, Integer.parseInt(day));
                    // The previous/next buttons are labelled around previousDate.
                    panchang.previousDate.set(Integer.parseInt(year), month, Integer.parseInt(day));
                    // Both locale steps read the language stored under
                    // Locale.Helper.Selected.Language, falling back to the current default
                    // language when nothing is stored.
                    String language = Locale.getDefault().getLanguage();
                    PaymentUtils.setLocale(panchang,
                            "" + PreferenceManager.getDefaultSharedPreferences(panchang)
                                    .getString("Locale.Helper.Selected.Language", language));
                    String defaultLanguage = Locale.getDefault().getLanguage();
                    String selectedLanguage = "" + PreferenceManager.getDefaultSharedPreferences(panchang)
                            .getString("Locale.Helper.Selected.Language", defaultLanguage);
                    Locale locale = new Locale(selectedLanguage);
                    // Locale.setDefault changes the default for the whole process, so later
                    // locale-dependent formatting anywhere in the app uses this language.
                    Locale.setDefault(locale);
                    Configuration configuration = new Configuration();
                    configuration.setLocale(locale);
                    panchang.getApplication().getBaseContext().createConfigurationContext(configuration);
                    // notifyDataSetChanged makes the pager rebuild its pages from the fields just
                    // written.
                    panchang.pagerAdapter.notifyDataSetChanged();
                    panchang.progressDialog.dismiss();
                }

                break;

            case R.id.birdetailPlace:
                // Request code 121 is matched in onActivityResult to read the picked place.
                startActivityForResult(new Intent(activity, PlaceSelectionActivity.class), 121);
                break;
            case R.id.text_cancel:
                // Cancel closes the dialog without touching the host or the preferences.
                dismiss();

                break;
        }

    }

    @Override
    public final void onActivityResult(int reqCode, int resultCode, Intent data) {
        // A result with code 9 for request 101 carries GEO_* extras and replaces all four place
        // fields together.
        if ((resultCode == 9) && (reqCode == 101)) {
            String destination_place = data.getStringExtra("GEO_NAME");
            String destination_latitude = data.getStringExtra("GEO_LAT");
            String destination_longitude = data.getStringExtra("GEO_LONG");
            data.getStringExtra("GEO_COUNTRY_CODE");
            String destination_timezone = data.getStringExtra("GEO_TIMEZONE");

            this.latitude = destination_latitude;
            this.longitude = destination_longitude;
            this.timezone = destination_timezone;
            this.placeName = destination_place;
            placeView.setText(destination_place);
        }

        // Picker result for request 121 carries the extras lat, lang, city_name and country_name.
        // country_name must be non-null, because equalsIgnoreCase is called on it below.
        if ((reqCode == 121) && (resultCode == Activity.RESULT_OK)) {
            String lat = data.getStringExtra("lat");
            String lang = data.getStringExtra("lang");
            String placeName = data.getStringExtra("city_name");
            String countryCode = data.getStringExtra("country_name");
            Log.d("DATANPLACEDIALOG", "onActivityResult: " + lat);
            Log.d("DATANPLACEDIALOG", "onActivityResult: " + lang);
            Log.d("DATANPLACEDIALOG", "onActivityResult: " + (monthIndex + 1) + "-" + day + "-" + year);
            Log.d("DATANPLACEDIALOG", "onActivityResult: " + placeName);

            placeView.setText(placeName);

            RequestBuilder reqBuilder = new RequestBuilder();
            reqBuilder.add("latitude", "" + lat);
            reqBuilder.add("longitude", "" + lang);
            // The date is sent as month-day-year with the month made one-based: monthIndex 2, day
            // "05", year "1990" gives "3-05-1990".
            reqBuilder.add("date", "" + (monthIndex + 1) + "-" + day + "-" + year);
            reqBuilder.add("place", "" + placeName);
            RequestParams params = reqBuilder.build();

            // Places in India get the fixed offset 5.5 with no lookup. Other countries start an
            // asynchronous timezone request whose handler is a BoundValue built with this dialog
            // and the place name, so timezone keeps its earlier value here.
            if (countryCode.equalsIgnoreCase("India")) {
                timezone = String.valueOf(5.5);
                Log.d("DATANPLACEDIALOG", "onActivityResult:myCheckBox.isChecked() " +saveCheckBox.isChecked());
            } else {
                geoClient.getTimezoneWithDst(params, new BoundValue(24, this, false, placeName));
            }
            // The coordinates and name are stored after the branch. String.valueOf turns a missing
            // city_name into the text "null".
            this.latitude = lat;
            this.longitude = lang;
            this.placeName = String.valueOf(placeName);

        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // The RelativeLayout is only placeholder content; DialogFragment places the view returned
        // by onCreateView into this dialog.
        RelativeLayout rlView = new RelativeLayout(getActivity());
        rlView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rlView);

        if (dialog.getWindow() != null) {
            // A transparent background lets the inflated layout draw its own shape; onResume later
            // replaces the width set here.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Month names come from the months_arrays_horocope resource; their positions match monthIndex.
     */
    public String[] monthNames;
    /**
     * Raw lists shared with SpinnerSelectionListener, which reads the selected entry by position.
     */
    public final ArrayList dayItems = new ArrayList();
    public final ArrayList yearItems = new ArrayList();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_birthdetail, container, false);

        // APP_PREFERENCES holds the D_* place keys; activity must already have been set by
        // onAttach.
        prefs = activity.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences defaultPreferences = PreferenceManager
                .getDefaultSharedPreferences(activity);

        placeView = (TextView) view.findViewById(R.id.birdetailPlace);
        placeView.setOnClickListener(this);
        cancelView = (TextView) view.findViewById(R.id.text_cancel);

        saveCheckBox = (CheckBox) view.findViewById(R.id.saveCheckBox);

        cancelView.setOnClickListener(this);
        Button button = (Button) view.findViewById(R.id.btn_get);
        button.setOnClickListener(this);
        monthNames = activity.getResources().getStringArray(R.array.months_arrays_horocope);
        // Clearing first stops a repeat call of onCreateView on the same instance from appending
        // duplicate entries to these final lists.
        dayItems.clear();
        yearItems.clear();
        // Days 1–31 become "01" to "31", so the position of a day is day - 1.
        for (int i = 1; i <= 31; i++) {
            if (i < 10) {
                dayItems.add("0" + i);
            } else {
                dayItems.add(Integer.toString(i));
            }
        }
        // Years 1900 through 2050 give 151 entries, at positions 0 to 150.
        int max = 2050;
        for (int y = 1900; y <= max; y++) {
            yearItems.add(Integer.toString(y));
        }

        geoClient = new ApiClient();

        daySpinner = (Spinner) view.findViewById(R.id.spinnerdate);
        monthSpinner = (Spinner) view.findViewById(R.id.spinnermonth);
        yearSpinner = (Spinner) view.findViewById(R.id.spinnerage);
        //Retriving arguments
        monthIndex = getArguments().getInt("mon");
        dayOfMonth = getArguments().getInt("date");
        yearNumber = getArguments().getInt("year");
        latitude = getArguments().getString("lat");
        longitude = getArguments().getString("lon");
        timezone = getArguments().getString("tz");
        placeName = getArguments().getString("place");
        placeView.setText(placeName);

        ArrayAdapter aa = new ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, monthNames);
        monthSpinner.setAdapter(aa);

        ArrayAdapter aa2 = new ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, dayItems);
        daySpinner.setAdapter(aa2);

        ArrayAdapter aa1 = new ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, yearItems);
        yearSpinner.setAdapter(aa1);

        // Kinds 0, 1 and 2 select year, month and day handling in SpinnerSelectionListener.
        yearSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 0));
        monthSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 1));
        daySpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 2));

        // The selection calls below fire the listeners, which fill day, monthIndex and year. Date
        // 1 gives position 0.
        daySpinner.setSelection(dayOfMonth-1, true);
        // The year position below is 150 - (2050 - year), which equals year - 1900: 1990 gives 150
        // - 60 = 90, the index of "1990".
        monthSpinner.setSelection(monthIndex, true);
        //1970 pe position 70
        //1950 pe Position 50
        yearSpinner.setSelection(150 - (max-yearNumber), true);

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // getDialog is non-null here because onCreateDialog supplied the dialog.
        Window window = getDialog().getWindow();
        Point size = new Point();

        // Store dimensions of the screen in `size`
        Display display = window.getWindowManager().getDefaultDisplay();
        // Display.getSize reports the usable app area in pixels.
        display.getSize(size);

        // Set the width of the dialog proportional to 95% of the screen width
        window.setLayout((int) (size.x * 0.95), WindowManager.LayoutParams.WRAP_CONTENT);
        // The width becomes 95% of that area, so 1080 px gives 1026 px; the height wraps the
        // content and the window is centred.
        window.setGravity(Gravity.CENTER);
    }
}
