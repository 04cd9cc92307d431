/*
 * Opens the Ask Astro screen inside the base shell and fetches pricing before its tabs are built.
 * onCreate picks a text-size theme, runs the base setup, inflates its layout into contentFrame
 * and, when a network is present, posts a JSON body to a price endpoint with a CallbackRouter as
 * the callback; without a network it opens InternetConnectionLost and finishes. initViews is a
 * static method that takes the activity, wires the tab layout, view pager, adapter, title and page
 * listener, then hides the progress bar. onPrepareOptionsMenu hides the Ask Astro entry of the
 * shared menu.
 */
package com.sellara.calrolix.Screens;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.ViewCompat;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sellara.calrolix.R;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.InternetConnectionLost;

import app.callback2.CallbackRouter;
import app.drawer.SingletonHolder;
import pager.TabPagerAdapter;
import app.support3.PostRequestTask;
import com.sellara.calrolix.view.activity.InsetsListener;
import app.sync.store.AskAstroPageListener;
import app.util.PaymentUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AskAstro extends AbstractActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public ProgressBar progressBar;
    /**
     * Hides AbstractActivity's constant of the same name; both hold 0.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Hides the base class field of the same name; this copy is filled at the top of onCreate.
     */
    public SharedPreferences preferences;

    @Override
    public final void attachBaseContext(Context newBase)
    {
        // Wraps the incoming context with PaymentUtils.applySavedLocale and hands it to
        // AbstractActivity's version, which applies the same wrap again.
        super.attachBaseContext(PaymentUtils.applySavedLocale(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Reads the default preferences through the base context rather than the activity; the
        // font_size_type key and the branch order match the other screens.
        preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        if("Large".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Large".equalsIgnoreCase(preferences.getString("font_size_type","Regular"))) {
            setTheme (2132084065);
        }
        else if("Small".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Small".equalsIgnoreCase(preferences.getString("font_size_type","Regular"))) {
            setTheme (2132084067);
        }
        else if("Regular".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Regular".equalsIgnoreCase(preferences.getString("font_size_type","Regular"))) {
            setTheme (2132084066);
        }
        else if("ExtraLarge".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "ExtraLarge".equalsIgnoreCase(preferences.getString("font_size_type","Regular"))) {
            setTheme (2132084064);
        }
        super.onCreate(savedInstanceState);

        getLayoutInflater().inflate(2131623979, contentFrame);
        // The price request is only sent when AnalyticsApplication reports a connection; otherwise
        // this screen is replaced by InternetConnectionLost.
        if(AnalyticsApplication.isNetworkConnected(AskAstro.this))
        {
            JSONObject jsonObject = new JSONObject();
            try {
                // The body holds a single fixed key and value; a JSONException here is only
                // printed, and the request is sent regardless.
                jsonObject.put("SomeData","SomeData");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // PostRequestTask gets the endpoint and a CallbackRouter built from this activity and
            // 28, and execute is handed the JSON object as its body.
            new PostRequestTask("https://sampleapp.example/php/admin/price.php", new CallbackRouter(AskAstro.this,28)).execute(jsonObject);
        }
        else {
            // The intent carries the action askAstro, and finish closes this screen so back does
            // not return to it.
            startActivity(new Intent(AskAstro.this, InternetConnectionLost.class).setAction("askAstro"));
            finish();
        }
    }

    /**
     * Not called from onCreate in this class; every view it wires is looked up in the layout
     * inflated there, so that inflate must already have run, and as it touches views it belongs on
     * the main thread.
     */
    public static void initViews(AskAstro askAstro) {
        SingletonHolder.getInstance();
        askAstro.tabLayout = askAstro.findViewById(R.id.askAstroTabLayout);
        askAstro.viewPager = askAstro.findViewById(R.id.askAstroViewPager);
        askAstro.progressBar = askAstro.findViewById(R.id.progress_bar);
        LinearLayout rootLayout = askAstro.findViewById(R.id.linear_layout);
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, new InsetsListener(23));
        // The pager receives the adapter before setupWithViewPager, so the tabs are built from the
        // adapter's pages.
        askAstro.pagerAdapter = new TabPagerAdapter(askAstro, askAstro.getSupportFragmentManager());
        askAstro.viewPager.setAdapter(askAstro.pagerAdapter);
        askAstro.tabLayout.setupWithViewPager(askAstro.viewPager);
        askAstro.pagerAdapter.notifyDataSetChanged();
        ActionBar supportActionBar = askAstro.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(askAstro.getResources().getString(2132017320));
        }
        askAstro.viewPager.addOnPageChangeListener(new AskAstroPageListener(askAstro));
        // The progress bar is hidden only after the pager, tabs, title and listener are in place.
        askAstro.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {

        // Hiding the Ask Astro entry keeps this screen from launching another copy of itself;
        // returning true lets the menu be shown.
        MenuItem itemUp = menu.findItem(R.id.nav_ask_astro);
        itemUp.setVisible(false);

        return true;
    }

}
