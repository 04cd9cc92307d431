/*
 * Runs the panchang screen. It loads the default place from preferences, or on first run stores
 * the built-in place and shows DefaultPlaceDialog. If a network is connected, it puts six tab
 * fragments into a PanchangPagerAdapter and builds panchangRequest from the current date and
 * place. setDate and onPlaceSelected change the date or place and rebuild the request through
 * buildRequest. The day and month name arrays are loaded only on the connected path of onCreate,
 * so setDate must not run before that. Without a network it hands off to InternetConnectionLost
 * with the action "Panchang" and finishes.
 */
package com.sellara.calrolix.newpanchang;

import app.astro.ui.ClickRouter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import panchangpager.PanchangPageListener;
import panchangpager.PanchangPagerAdapter;

import place.DebtsContentRecompose;
import chart2.DefaultPlaceDialog;
import chart2.PlaceCallback;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.PanchangCommonActivity;
import com.sellara.calrolix.R;
import com.sellara.calrolix.newFlow.widgets.panchang.PanchangTutorialDialog;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.InternetConnectionLost;

import app.hora.AdvancedPanchangFragment;
import app.hora.ChartFragment;
import app.hora.CalrolixInputFragment;
import app.hora.LagnaTableFragment;
import app.hora.MuhurtaFragment;

import app.astro.api.ApiCallback;
import app.astro.api.ApiClient;
import app.astro.api.ApiResponse;

import app.sync.store.ServicesFragment;

import text.TextStyler;

import request.RequestBuilder;
import request.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Panchang screen with six tabs. It keeps the chosen place and date and turns them into
 * panchangRequest through buildRequest.
 */
public class NewPanchang extends PanchangCommonActivity implements View.OnClickListener, DebtsContentRecompose, ApiCallback, PlaceCallback {
    public static final int DEFAULT_VALUE = 0;
    public String[] tabTitles;
    /**
     * Built-in place used until a saved default exists. On first run these values are also written
     * to preferences.
     */
    public String latitude = "19.0759", longitude = "72.8776", timeZone = "5.5";
    public String placeName = "Mumbai, Maharashtra";
    public PanchangPagerAdapter pagerAdapter;
    public Calendar calendar = Calendar.getInstance();
    public final Calendar referenceCalendar = Calendar.getInstance();
    public RequestParams panchangRequest;
    public ProgressDialog progressDialog;
    public String monthName, weekdayName;
    public String[] monthNames, dayNames;
    /**
     * month is zero-based, as Calendar.MONTH returns it. buildRequest adds one before sending.
     */
    public int day, month, year;
    public final Calendar previousDate = Calendar.getInstance();

    //Fragments
    public final ArrayList fragments = new ArrayList();
    public TabLayout tabLayout;

    public ViewPager viewPager;

    /**
     * Stores the date, derives the display names and rebuilds the request. month is zero-based, so
     * setDate(15, 0, y) means 15 January and picks monthNames[0].
     */
    public final void setDate(int day, int month, int year) {

        this.day = day;
        this.month = month;
        this.year = year;
        calendar.set(year, month, day);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) and is used directly as the index. The
        // days array therefore needs at least eight entries, and index 0 is never picked.
        weekdayName = dayNames[dayOfWeek];
        monthName = monthNames[month];
        buildRequest();

    }

    public final void buildRequest() {
        // This local copy is shifted to one-based for the request, for example 0 becomes 1 for
        // January. The field this.month stays zero-based.
        int month = this.month + 1;
        RequestBuilder requestBuilder = new RequestBuilder();
        // Day and month are added by the helper; the year is added here
        requestBuilder.add("year", TextStyler.appendAndPut(TextStyler.appendAndPut(new StringBuilder(""), day, requestBuilder, "day", ""), month, requestBuilder, "month", "").append(year).toString());
        // The time is fixed at 06:30 for every request, whatever the current time is.
        requestBuilder.add("hour", "6");
        requestBuilder.add("min", "30");
        requestBuilder.add("lat", "" + latitude);
        requestBuilder.add("lon", "" + longitude);
        requestBuilder.add("tzone", "" + timeZone);
        requestBuilder.add("place", "" + placeName);
        panchangRequest = requestBuilder.build();

    }

    public SharedPreferences preferences;
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.getLayoutInflater().inflate(R.layout.activity_primary_new_panchang, contentFrame);
        getSupportActionBar().setTitle(getResources().getString(R.string.date_selector));
        preferences = getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);
        FirebaseAnalytics.getInstance(this);

        // DEFAULT_VALUE != 0 evaluates to false, so a missing DEFAULT_PLACE key counts as no
        // default place chosen yet.
        if (!preferences.getBoolean("DEFAULT_PLACE", DEFAULT_VALUE != 0)){
            // The built-in place is saved, but DEFAULT_PLACE stays unset. The dialog therefore
            // shows again on every launch until onPlaceSelected sets the flag.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("D_PLACE", placeName);
            editor.putString("D_LAT", latitude);
            editor.putString("D_LON", longitude);
            editor.putString("D_TZ", timeZone);
            editor.apply();
            new DefaultPlaceDialog().show(getSupportFragmentManager() , "placeSelector");
        }else {
            // The fallback values here apply only if a key is missing even though DEFAULT_PLACE is
            // true.
            placeName = preferences.getString("D_PLACE", "Mumbai, Maharashtra, India");
            latitude = preferences.getString("D_LAT", "18.8928");
            longitude = preferences.getString("D_LON", "72.7758");
            timeZone = preferences.getString("D_TZ", "5.5");
        }


        if (AnalyticsApplication.isNetworkConnected(NewPanchang.this)) {
            // The last two arguments make the dialog indeterminate and not cancelable by the user.
            progressDialog = ProgressDialog.show(this, this.getString(R.string.please_wait), this.getString(R.string.processing), true, false);

            // Six titles, in the same order as the fragments added below. Index i titles fragment
            // i.
            tabTitles = new String[]{this.getString(R.string.panchang), getResources().getString(R.string.hour), this.getString(R.string.basic), getString(R.string.latana_table), this.getString(R.string.calrolix), getResources().getString(R.string.services)};
            monthNames = getResources().getStringArray(R.array.monthNames);
            dayNames = getResources().getStringArray(R.array.days);
            // Starts on today's date, taken from the calendar created with the activity.
            day = calendar.get(Calendar.DAY_OF_MONTH);
            month = calendar.get(Calendar.MONTH);
            year = calendar.get(Calendar.YEAR);
            tabLayout = findViewById(R.id.tabs_panchang);
            viewPager = findViewById(R.id.panchang_pager);

            //Fragments
           fragments.add(new AdvancedPanchangFragment());
            fragments.add(new ChartFragment());
            fragments.add(new MuhurtaFragment());
            fragments.add(new LagnaTableFragment());
            fragments.add(new CalrolixInputFragment());
            fragments.add(new ServicesFragment());

            pagerAdapter = new PanchangPagerAdapter(this.getSupportFragmentManager());
            // count is set by hand, not read from the list. Adding or removing a fragment means
            // changing this number and tabTitles as well.
            pagerAdapter.count = 6;
            pagerAdapter.titles = tabTitles;
            pagerAdapter.fragments = fragments;
            viewPager.setAdapter(pagerAdapter);
            // A limit of 6 keeps the other five tabs alive beside the current one, so no tab is
            // destroyed while switching.
            viewPager.setOffscreenPageLimit(6);
            tabLayout.setupWithViewPager(viewPager);

            pagerAdapter.notifyDataSetChanged();
            viewPager.addOnPageChangeListener(new PanchangPageListener(this));

            // Another screen can open a given tab by passing its index as the "page" extra. The
            // fallback index 0 is the first tab.
            if (getIntent().hasExtra("page")) {
                viewPager.setCurrentItem(getIntent().getIntExtra("page",0));
            }
            // Same name derivation as in setDate, done here because dayNames and monthNames were
            // only just loaded.
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            weekdayName = dayNames[dayOfWeek];
            monthName = monthNames[month];
            buildRequest();
            progressDialog.show();
            new ApiClient();
            progressDialog.dismiss();
        }
        else {
            Intent intent = new Intent(NewPanchang.this, InternetConnectionLost.class).setAction("Panchang");
            startActivity(intent);
            finish();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_info_actionbar, menu);
        MenuItem tutorial = menu.findItem(R.id.action_tutorial);
        View tutorialView = tutorial.getActionView();
        if (tutorialView != null){
            // Taps on a custom action view do not reach onOptionsItemSelected, so they are routed
            // through ClickRouter with code 23.
            tutorialView.setOnClickListener(new ClickRouter(this, 23));
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.action_tutorial) {
            new PanchangTutorialDialog().show(getSupportFragmentManager(), "PanchangTutorial");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Hides one menu item, looked up by its raw resource id, each time the menu is prepared.
        menu.findItem(2131427572).setVisible(false);
        return true;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public final void onFailure(ApiResponse apiResponse) {
        Message msg = Message.obtain();
        msg.what = 101;
        msg.obj = "";
    }

    @Override
    public final void onSuccess(ApiResponse apiResponse) {
        // The HTML in the response message is reduced to plain text before it is placed in a
        // message with what = 100. Failures use 101 with an empty object.
        String msg = Html.fromHtml(apiResponse.message).toString();
        Message message = Message.obtain();
        message.what = 100;
        message.obj = msg;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, so later reads of extras see this intent instead of
        // the one that first started the activity.
        setIntent(intent);

        if (intent != null && intent.hasExtra("OPEN_FRAGMENT") &&
                "panchang_details".equals(intent.getStringExtra("OPEN_FRAGMENT"))) {
            // viewPager is null when onCreate took the no-network path.
            if (viewPager != null) {
                viewPager.setCurrentItem(0); // Switch to Panchang tab
            }
        }
    }

    @Override
    public final void onPlaceSelected(String place, String latitude, String longitude, String tz) {

        // Setting DEFAULT_PLACE to true here is what stops the first-run place dialog on later
        // launches.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("DEFAULT_PLACE", true);
        editor.putString("D_PLACE", place);
        editor.putString("D_LAT", latitude);
        editor.putString("D_LON", longitude);
        editor.putString("D_TZ", tz);
        editor.apply();

        placeName = place;
        this.latitude = latitude;
        this.longitude = longitude;
        timeZone = tz;

        Calendar rightNow = Calendar.getInstance();
        previousDate.add(Calendar.DAY_OF_MONTH, -1);
        previousDate.set(rightNow.get(Calendar.YEAR), rightNow.get(Calendar.MONTH), rightNow.get(Calendar.DAY_OF_MONTH));
        progressDialog.show();
        new ApiClient();
        progressDialog.dismiss();

        // Refresh the pager for the new place: every tab asks again with the rebuilt request
        buildRequest();
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onDefaultPlaceSelected() {
        // Only shows a short toast with the location permission message. The place fields and
        // preferences are left as they are.
        Toast.makeText(this , R.string.location_permission_needed , Toast.LENGTH_SHORT).show();
    }


}
