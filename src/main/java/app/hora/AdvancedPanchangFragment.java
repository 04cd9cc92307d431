/*
 * Shows one day's advanced panchang for the host NewPanchang activity and lets the user step a day
 * back or forward, jump to today, or open a place dialog. The date state lives on the activity
 * (calendar, previousDate, referenceCalendar): each click moves calendar, copies its date into
 * previousDate, calls setDate and then refreshes the activity's pager adapter. Building the view
 * sends a sunrise request that reports back to this fragment, and a festival request that reports
 * to a DispatchListener. onAttach must run before onCreateView, because the preferences are read
 * through the activity stored there.
 */
package app.hora;

import app.astro.handlers.ResultHandler;
import app.astro.api.ApiCallback;
import app.astro.api.ApiClient;
import app.astro.api.ApiConfig;
import app.astro.api.ApiResponse;
import app.astro.util.DispatchListener;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import chart2.BirthDetailsDialog;
import chart2.PlaceCallback;

import com.sellara.calrolix.R;
import com.sellara.calrolix.newpanchang.NewPanchang;
import com.sellara.calrolix.utils.AvenirText;

import java.lang.ref.WeakReference;
import java.util.Calendar;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Acts as its own ApiCallback for the sunrise request, as the click listener for the place card
 * and the day buttons, and as the PlaceCallback for place results.
 */
public class AdvancedPanchangFragment extends Fragment implements ApiCallback, View.OnClickListener, PlaceCallback {


    /**
     * Set in onAttach only when the context is an Activity; if it stays null, onCreateView fails
     * with a NullPointerException when it reads the preferences.
     */
    public Activity activity;
    public SharedPreferences preferences;
    /**
     * The handler refers to this fragment only through a WeakReference, so a late reply does not
     * keep a destroyed fragment reachable.
     */
    public ResultHandler handler;
    /**
     * The host activity, which owns the shared date calendars, the request body, the progress
     * dialog and the pager adapter that this fragment drives.
     */
    public NewPanchang panchang;


    public FancyButton previousDayButton;
    public FancyButton nextDayButton;
    public FancyButton todayButton;

    public ProgressDialog progressDialog;
    public AvenirText sunTimeText;
    public AvenirText birthText;
    public AvenirText nameText;
    public AvenirText yearText;
    public AvenirText locationText;
    public AvenirText dateLabel;
    public String[] monthNames;
    public LinearLayout container;

    public AdvancedPanchangFragment() {
        Calendar.getInstance();
        Calendar.getInstance();
        // Given to postEndpoint for the festival request, while the sunrise request reports to
        // this fragment itself.
        callback = new DispatchListener(this, 29);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.advanced_paanchang_fragment, container, false);


        // Private preferences file that onPlaceSelected later writes the default place into.
        preferences = this.activity.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);

        handler = new ResultHandler(18);
        handler.target = new WeakReference<>(this);
        // The cast assumes the host is a NewPanchang; any other host throws ClassCastException
        // here.
        panchang = (NewPanchang) getActivity();

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setTitle(getResources().getString(R.string.wait_connecting));
        // Not cancelable; onSuccess or onFailure of the sunrise request dismisses it.
        progressDialog.show();


        monthNames = getResources().getStringArray(R.array.month_array);


        LinearLayout previousDayLayout = (LinearLayout) view.findViewById(R.id.button_holder);
        this.container = (LinearLayout) view.findViewById(R.id.panchang_card_container);
        dateLabel = (AvenirText) view.findViewById(R.id.date_label);
        yearText = (AvenirText) view.findViewById(R.id.year_date_text);
        birthText = (AvenirText) view.findViewById(R.id.birth_text);
        nameText = (AvenirText) view.findViewById(R.id.name_text);
        locationText = (AvenirText) view.findViewById(R.id.place_label_text);
        sunTimeText = (AvenirText) view.findViewById(R.id.sunrise_time_text);

        CardView placeCard = (CardView) view.findViewById(R.id.place_card);

        placeCard.setOnClickListener(this);

        final AvenirText previousDayText = (AvenirText) view.findViewById(R.id.previous_day_title);

        previousDayButton = (FancyButton) view.findViewById(R.id.previous_day_button);
        nextDayButton = (FancyButton) view.findViewById(R.id.next_day_button);
        todayButton = (FancyButton) view.findViewById(R.id.today_button);

        nextDayButton.setOnClickListener(this);
        previousDayButton.setOnClickListener(this);
        todayButton.setOnClickListener(this);


        // These labels take day, monthName, weekdayName and year from the activity once, at view
        // creation; the day changes made in onClick do not rewrite them.
        yearText.setText("" + panchang.day);
        locationText.setText(panchang.monthName);
        nameText.setText(panchang.weekdayName);
        birthText.setText("" + panchang.year);

        // previousDate moves -1, then +2, then -1, so it ends where it started. The labels
        // assume it held the displayed date on entry. For 1 March the labels read 28 or 29 Feb and
        // 2 March. monthNames is indexed by zero-based MONTH, so it needs 12 entries.
        panchang.previousDate.add(Calendar.DATE, -1);
        previousDayButton.setText(new StringBuilder()
                .append("  ").append(panchang.previousDate.get(Calendar.DATE)).append("\n")
                .append("  ").append(monthNames[panchang.previousDate.get(Calendar.MONTH)]).toString());

        panchang.previousDate.add(Calendar.DATE, 2);
        nextDayButton.setText(new StringBuilder().append(panchang.previousDate.get(Calendar.DATE))
                .append("  ").append("\n").append(monthNames[panchang.previousDate.get(Calendar.MONTH)])
                .append("  ").toString());
        panchang.previousDate.add(Calendar.DATE, -1);


        // isSameDay compares only the year and the day of the year.
        // The today style needs both calendars to fall on the same day.
        if (!isSameDay(panchang.calendar, panchang.referenceCalendar)) {
            // Semi-transparent white (alpha 80 of 255) marks a day other than today;
            // setOnClickListener also makes the button clickable again after the today style
            // turned clicks off.
            todayButton.setBackgroundColor(android.graphics.Color.argb(80, 255, 255, 255));
            todayButton.setText(getString(R.string.action_go_to_today));
            todayButton.setOnClickListener(this);

        } else {
            // In the today style clicks are disabled, so the user cannot jump to the day already
            // shown.
            todayButton.setBackgroundColor(Color.parseColor("#574b90"));
            todayButton.setClickable(false);
            todayButton.setText(getResources().getString(R.string.current_day_tag));
        }


        // Both requests send the activity's panchangRequest, so they describe whatever date and
        // place the activity holds at this moment.
        new ApiClient().enqueue(this
                , ApiConfig.getInstance().baseUrl + "/advanced_panchang/sunrise"
                , ((NewPanchang) AdvancedPanchangFragment.this.getActivity()).panchangRequest);

        new ApiClient().postEndpoint(callback
                , "panchang_festival"
                , ((NewPanchang) AdvancedPanchangFragment.this.getActivity()).panchangRequest);

        return view;
    }

    /**
     * Final and set once in the constructor, so it exists before onCreateView sends the festival
     * request.
     */
    public final DispatchListener callback;


    @Override
    public final void onResume() {
        super.onResume();

        // Reads panchang.placeName again on each resume, so the label follows a place change made
        // on the activity while this fragment was not resumed.
        sunTimeText.setText(panchang.placeName);

    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {

            case R.id.next_day_button:
                // calendar is moved first because everything below reads it; Calendar.add rolls
                // over the month, so 31 Jan plus one day gives 1 Feb.
                panchang.calendar.add(Calendar.DATE, 1);


                int day1 = panchang.calendar.get(Calendar.DAY_OF_MONTH);
                int month1 = panchang.calendar.get(Calendar.MONTH);
                int year1 = panchang.calendar.get(Calendar.YEAR);
                // set(year, month, day) changes only the date fields, so previousDate keeps its
                // own time of day.
                panchang.previousDate.set(year1, month1, day1);


                panchang.setDate(panchang.calendar.get(Calendar.DAY_OF_MONTH), panchang.calendar.get(Calendar.MONTH), panchang.calendar.get(Calendar.YEAR));
                panchang.progressDialog.dismiss();
                // Tells the pager adapter its data changed, so its pages rebuild for the new date.
                panchang.pagerAdapter.notifyDataSetChanged();

                // The button style follows the new date: landing back on today's date disables it
                // again.
                if (isSameDay(panchang.calendar, panchang.referenceCalendar)) {
                   todayButton.setBackgroundColor(Color.parseColor("#574b90"));
                    todayButton.setClickable(false);
                    todayButton.setText(getResources().getString(R.string.current_day_tag));
                } else {
                   todayButton.setBackgroundColor(android.graphics.Color.argb(80, 255, 255, 255));
                    todayButton.setText(getString(R.string.action_go_to_today));
                    todayButton.setOnClickListener(this);

                }


                break;

            case R.id.previous_day_button:

                // Same flow as the next-day case, one day back; from 1 Jan 2024 this gives 31 Dec
                // 2023, and the year field follows.
                panchang.calendar.add(Calendar.DATE, -1);


                int day2 = panchang.calendar.get(Calendar.DAY_OF_MONTH);
                int month2 = panchang.calendar.get(Calendar.MONTH);
                int year2 = panchang.calendar.get(Calendar.YEAR);
                panchang.previousDate.set(year2, month2, day2);


                panchang.setDate(panchang.calendar.get(Calendar.DAY_OF_MONTH), panchang.calendar.get(Calendar.MONTH), panchang.calendar.get(Calendar.YEAR));
                panchang.progressDialog.dismiss();
                panchang.pagerAdapter.notifyDataSetChanged();

                if (isSameDay(panchang.calendar, panchang.referenceCalendar)) {
                    todayButton.setBackgroundColor(Color.parseColor("#574b90"));
                    todayButton.setClickable(false);
                    todayButton.setText(getResources().getString(R.string.current_day_tag));
                } else {
                    todayButton.setBackgroundColor(android.graphics.Color.argb(80, 255, 255, 255));
                    todayButton.setText(getString(R.string.action_go_to_today));
                    todayButton.setOnClickListener(this);

                }


                break;

            case R.id.place_card:
                // Opens the place dialog seeded with the activity's current date, coordinates,
                // zone and place, hosted by this fragment's child manager under the tag "dialog".
                BirthDetailsDialog.newInstance(panchang.month, panchang.day, panchang.year, panchang.latitude,
                        panchang.longitude, panchang.timeZone, panchang.placeName)
                        .show(getChildFragmentManager(), "dialog");
                break;


            case R.id.today_button:

                panchang.calendar = null;
                // A new instance holds the current date and time, so this replaces the stepped
                // calendar instead of adjusting it.
                panchang.calendar = Calendar.getInstance();
                progressDialog.dismiss();
                Calendar cc = Calendar.getInstance();
                int dd = cc.get(Calendar.DAY_OF_MONTH);
                int mm = cc.get(Calendar.MONTH);
                int yy = cc.get(Calendar.YEAR);
                // Each of these set calls writes today's date into previousDate; the last one,
                // made from c, decides the stored value.
                panchang.previousDate.set(yy, mm, dd);
                panchang.previousDate.set(cc.get(Calendar.YEAR), cc.get(Calendar.MONTH), cc.get(Calendar.DAY_OF_MONTH));
                panchang.progressDialog.dismiss();
                Calendar c = Calendar.getInstance();
                panchang.setDate(c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH), c.get(Calendar.YEAR));
                panchang.previousDate.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                // The activity's dialog is shown and then dismissed two lines later with nothing
                // waited on in between.
                panchang.progressDialog.show();
                new ApiClient();
                panchang.progressDialog.dismiss();
                panchang.pagerAdapter.notifyDataSetChanged();


                // After a jump the date is always today, so the today style is applied without a
                // check.
                todayButton.setBackgroundColor(Color.parseColor("#574b90"));
                todayButton.setClickable(false);
                todayButton.setText(getResources().getString(R.string.current_day_tag));
                break;
        }
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        // Ends the indeterminate wait opened in onCreateView.
        progressDialog.dismiss();
        Message message = Message.obtain();
        // handleMessage is called directly instead of through sendMessage, so code 100 with the
        // response text runs at once, on the thread that delivered onSuccess.
        message.what = 100;
        message.obj = response.message;
        handler.handleMessage(message);

    }

    @Override
    public final void onFailure(ApiResponse response) {
        // A failed sunrise request only closes the dialog; the labels keep the values they already
        // had.
        progressDialog.dismiss();
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        // Time of day is ignored, so 00:05 and 23:59 on the same date match, while 5 Jan 2023 and
        // 5 Jan 2024 share day of year 5 but differ in year.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public final void onPlaceSelected(String placeName, String latitude, String longitude, String timezone) {
        // Saves the choice as the default place under D_PLACE, D_LAT, D_LON and D_TZ, with
        // DEFAULT_PLACE set to true; apply writes it in the background.
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putBoolean("DEFAULT_PLACE", true);
        prefsEditor.putString("D_PLACE", placeName);
        prefsEditor.putString("D_LAT", latitude);
        prefsEditor.putString("D_LON", longitude);
        prefsEditor.putString("D_TZ", timezone);
        prefsEditor.apply();
        // The label is refreshed from panchang.placeName, not from the arguments passed in.
        sunTimeText.setText(panchang.placeName);
    }

    @Override
    public final void onDefaultPlaceSelected() {

    }
}
