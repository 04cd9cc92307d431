/*
 * Collects a date, time and place, and on the generate button builds a request body and opens a
 * chart dialog labelled with them. Date and time live in static fields shared with the nested date
 * and time picker fragments, which write into them and into the static dateButton and timeButton.
 * onCreateView must therefore run first, to seed these values from the host NewPanchang activity
 * and bind those buttons. The place is picked in PlaceSelectionActivity and comes back through
 * onActivityResult, which sets a fixed zone for India and requests one for other countries.
 */
package app.hora;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import chart2.ChartDialog;

import com.sellara.calrolix.R;
import com.sellara.calrolix.newpanchang.NewPanchang;
import com.sellara.calrolix.utils.PlaceSelectionActivity;

import app.astro.api.ApiClient;
import app.support3.SpinnerDatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import mehdi.sakout.fancybuttons.FancyButton;

import request.RequestBuilder;
import request.RequestParams;

import util.StringUtils;
import text.TextStyler;
import binding.BoundValue;

public class CalrolixInputFragment extends Fragment implements View.OnClickListener {
     /**
      * Defaults that onCreateView replaces with the activity's place, coordinates and zone; all
      * four are kept as strings for the request body.
      */
     public String place = "Mumbai, Maharashtra,India";
     public String latitude = "19.0759837";
     public String longitude = "72.877636";
     public String timezone = "5.5";
     /**
      * Static so that the static picker fragments can set their text; they refer to the buttons of
      * the most recently created view.
      */
     public static FancyButton dateButton;
     public static FancyButton timeButton;
     public FancyButton placeButton;
     public FancyButton generateButton;

     /**
      * Shared by all instances and by both pickers; month is zero-based as in Calendar, and hour
      * runs from 0 to 23 once updateTimeDisplay has run.
      */
     public static int day;
     public static int month;
     public static int year;
     public static int hour;
     public static int minute;
     /**
      * Either the activity's own Calendar object (after onCreateView) or the last instance built
      * by a picker.
      */
     public static Calendar calendar;


     public ApiClient requestClient;

     /**
      * Request body built on the last generate click; each click replaces it.
      */
     public RequestParams calrolixRequest;

     public static String twoDigits(int n) {
          // Passes "0" as the second argument only when n is below 10, and an empty string
          // otherwise; StringUtils.concat joins the two.
          return StringUtils.concat(n, n < 10 ? "0" : "");
     }

     public static void updateTimeDisplay(Calendar cal) {
          // HOUR_OF_DAY gives 0 to 23, so 3 PM is stored as 15; timeButton must already be bound
          // when this runs.
          hour = cal.get(Calendar.HOUR_OF_DAY);
          minute = cal.get(Calendar.MINUTE);
          timeButton.setText(twoDigits(hour) + ":" + twoDigits(minute));

     }


     @Override
     public final void onClick(View v) {

          switch (v.getId()) {

               case R.id.date_button: {

                    DialogFragment newFragment = new DatePickerFragment();
                    newFragment.show(getChildFragmentManager(), "datepicker");
                    break;
               }
               case R.id.place_button: {

                    // Request code 121 is the code that the second branch of onActivityResult
                    // matches.
                    startActivityForResult(new Intent(getActivity(), PlaceSelectionActivity.class), 121);
                    break;
               }
               case R.id.new_calrolix_button: {

                    // Calendar months start at 0, so March (2) is sent as 3.
                    int monthNumber = month + 1;
                    RequestBuilder calrolixBuilder = new RequestBuilder();
                    // each appendAndPut call stores the built value under its key and starts the next one
                    calrolixBuilder.add("min", TextStyler.appendAndPut(TextStyler.appendAndPut(TextStyler.appendAndPut(TextStyler.appendAndPut(
                            new StringBuilder(""), day, calrolixBuilder, "day", ""), monthNumber, calrolixBuilder, "month", ""),
                            year, calrolixBuilder, "year", ""), hour, calrolixBuilder, "hour", "").append(minute).toString());
                    // The place fields pass through unchanged, while gender and name are fixed
                    // values.
                    calrolixBuilder.add("lat", latitude);
                    calrolixBuilder.add("lon", longitude);
                    calrolixBuilder.add("tzone", timezone);
                    calrolixBuilder.add("gender", "male");
                    calrolixBuilder.add("name", "Calrolix");
                    calrolixBuilder.add("place", "" + place);
                    calrolixRequest = calrolixBuilder.build();

                    // No zero padding is applied here, so 5 March 2024 at 09:07 reads "5-3-2024  |
                    // 9:7".
                    String dateNTime = String.format("%1$d-%2$d-%3$d  |  %4$d:%5$d", day, (month + 1), year, hour, minute);
                    Bundle bundles = new Bundle();
                    bundles.putString("dateNTime", dateNTime);
                    bundles.putString("place", place);
                    // The dialog receives only the display text and the place through its
                    // arguments.
                    ChartDialog newFragment = new ChartDialog();
                    newFragment.setArguments(bundles);

                    newFragment.show(getChildFragmentManager(), "planetary");
                    break;
               }
               case R.id.time_button: {
                    DialogFragment newFragments = new TimePickerFragment();
                    newFragments.show(getChildFragmentManager(), "timepicker");
                    break;
               }

          }
     }


     public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

          //this method creates an instance of Date Picker dialog fragment and return date picker dialog
          @Override
          public final Dialog onCreateDialog(Bundle savedInstanceState) {

               // A Holo light dialog theme styles the picker, which opens on the shared year,
               // month and day; month is zero-based, as DatePickerDialog expects.
               ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getContext(), android.R.style.Theme_Holo_Light_Dialog);
               DatePickerDialog pickerDialog = new SpinnerDatePickerDialog(contextThemeWrapper, this, year, month, day);


               return pickerDialog;
          }

          @Override
          public final void onDateSet(DatePicker view, int yr, int mon, int dy) {


               year = yr;
               month = mon;
               day = dy;
               // The new Calendar starts at the current instant; set then replaces the date, hour
               // and minute but keeps the seconds and milliseconds from now.
               Calendar newDateTime = Calendar.getInstance();

               calendar = newDateTime;
               newDateTime.set(year, month, day, hour, minute);
               // The shared fields are read back from the Calendar, so they hold its normalised
               // values.
               year = newDateTime.get(Calendar.YEAR);
               month = newDateTime.get(Calendar.MONTH);
               day = newDateTime.get(Calendar.DAY_OF_MONTH);
               // Formats with the default locale, e.g. "05 Mar, 2024".
               String date = new SimpleDateFormat("dd MMM, yyyy").format(newDateTime.getTime());
               dateButton.setText(date);

               String date2 = new SimpleDateFormat("dd MMM, yyyy").format(calendar.getTime());

               dateButton.setText(date2);

          }
     }

     public static class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
          public SharedPreferences prefs;

          @Override
          public final Dialog onCreateDialog(Bundle savedInstanceState) {

               // Only "12 Hour" (case ignored, and also the default when the key is unset) gives a
               // 12-hour picker; any other stored value gives a 24-hour one.
               prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
               ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);

               // Create a new instance of TimePickerDialog and return it
               if (prefs.getString("time_formate", "12 Hour").equalsIgnoreCase("12 Hour")) {

                    return new TimePickerDialog(contextThemeWrapper, this, hour, minute,
                            false);
               } else {
                    return new TimePickerDialog(contextThemeWrapper, this, hour, minute,
                            true);


               }
          }


          @Override
          public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {


               hour = hourOfDay;
               // The minute parameter hides the static field, so the class name is needed to store
               // it.
               CalrolixInputFragment.minute = minute;


               Calendar newDateTime = Calendar.getInstance();

               calendar = newDateTime;
               // minute here is the parameter, which equals the value just stored.
               newDateTime.set(year, month, day, hour, minute);
               updateTimeDisplay(newDateTime);
          }
     }

     @Override
     public final void onActivityResult(int requestCode, int resultCode, Intent data) {
          super.onActivityResult(requestCode, resultCode, data);

          // A reply with result code 9 to request 101 carries the place in GEO_* extras; the
          // country code is read but not kept.
          if (resultCode == 9 && requestCode == 101) {


               String GEO_NAME = data.getStringExtra("GEO_NAME");
               String GEO_LAT = data.getStringExtra("GEO_LAT");

               String GEO_LONG = data.getStringExtra("GEO_LONG");
               data.getStringExtra("GEO_COUNTRY_CODE");
               String GEO_TIMEZONE = data.getStringExtra("GEO_TIMEZONE");


               latitude = GEO_LAT;
               longitude = GEO_LONG;
               timezone = GEO_TIMEZONE;
               place = GEO_NAME;

               placeButton.setText(GEO_NAME);

          }


          if (requestCode == 121 && resultCode == Activity.RESULT_OK) {

               String lat = data.getStringExtra("lat");
               String lang = data.getStringExtra("lang");
               String city_name = data.getStringExtra("city_name");
               String country_name = data.getStringExtra("country_name");
               place = String.valueOf(city_name);
               // Parsing and printing again normalises the coordinates, e.g. "19.07598370" becomes
               // "19.0759837"; a missing or non-numeric extra throws here.
               latitude = String.valueOf(Double.parseDouble(lat));

               longitude = String.valueOf(Double.parseDouble(lang));
               placeButton.setText(city_name);


               RequestBuilder timeZoneBuilder = new RequestBuilder();
               timeZoneBuilder.add("latitude", ""+latitude);
               timeZoneBuilder.add("longitude", ""+longitude);
               timeZoneBuilder.add("place", TextStyler.appendAndPut(new StringBuilder().append(month + 1).append("-").append(day).append("-"),
                       year, timeZoneBuilder, "date", "").append(city_name).toString());
               RequestParams timeZoneParams = timeZoneBuilder.build();
               // India gets a fixed 5.5 hours without a request, and a null country_name throws
               // here. For other countries, timezone keeps its old value at this point, and the
               // lookup reply goes to a BoundValue that holds this fragment and the city name.
               if (country_name.equalsIgnoreCase("India")) {
                                   timezone = String.valueOf(5.5);
               } else {
                    requestClient.getTimezoneWithDst(timeZoneParams, new BoundValue(29, this, false, city_name));

               }


          }


     }

     @Override
     public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {

          View view = inflater.inflate(R.layout.exit_layout, container, false);


          requestClient = new ApiClient();
          PreferenceManager.getDefaultSharedPreferences(getActivity());

          // The cast assumes the host is a NewPanchang.
          NewPanchang act = (NewPanchang) getActivity();

          dateButton = view.findViewById(R.id.date_button);
          timeButton = view.findViewById(R.id.time_button);
          placeButton = view.findViewById(R.id.place_button);
          generateButton = view.findViewById(R.id.new_calrolix_button);
          place = act.placeName;
          latitude = act.latitude;
          longitude = act.longitude;
          timezone = act.timeZone;
          placeButton.setText(place);


          // This shares the activity's Calendar object; the pickers later replace the static field
          // with new instances, so a pick does not move the activity's date.
          calendar = act.calendar;
          day = calendar.get(Calendar.DAY_OF_MONTH);
          // These values are overwritten below: month is read again zero-based, and
          // updateTimeDisplay replaces the 12-hour HOUR value with HOUR_OF_DAY, so at 15:07 hour
          // holds 3 for a moment and ends as 15.
          month = calendar.get(Calendar.MONTH) + 1;
          year = calendar.get(Calendar.YEAR);

          hour = calendar.get(Calendar.HOUR);
          minute = calendar.get(Calendar.MINUTE);

          dateButton.setOnClickListener(this);
          timeButton.setOnClickListener(this);
          placeButton.setOnClickListener(this);
          generateButton.setOnClickListener(this);

          year = calendar.get(Calendar.YEAR);
          month = calendar.get(Calendar.MONTH);
          day = calendar.get(Calendar.DAY_OF_MONTH);
          String date = new SimpleDateFormat("dd MMM, yyyy").format(calendar.getTime());
          dateButton.setText(date);


          updateTimeDisplay(calendar);


          return view;
     }

}
