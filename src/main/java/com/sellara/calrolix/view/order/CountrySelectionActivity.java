/*
 * Shows a searchable, single-choice list of country names read from the country_list.json asset.
 * onCreate reads the asset as text, collects the country_name field of each array element into
 * countryNames, and hands that list to a CountryAdapter on the ListView. Searching, focus changes
 * and item clicks go to listener objects built with this activity, while onClick closes the screen
 * when the back button is pressed.
 */
package com.sellara.calrolix.view.order;

import app.support.MultiTypeHandler;
import app.support3.FocusChangeHandler;
import ui.callbacks.CountrySearchListener;
import ui.callbacks.ItemClickHandler;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.ViewCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapter.CountryAdapter;

public class CountrySelectionActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Leading zeros make this an octal literal in Java; its value is 0.
     */
    public static final int zeroCode=00000000;
    public final Intent resultIntent = new Intent();
    public SearchView searchView;
    public ListView countryList;
    public FancyButton backButton;
    public View loadingView;
    public CountryAdapter countryAdapter;
    /**
     * Raw list of the name strings in file order, from which the adapter is built.
     */
    public ArrayList countryNames;

    // Method to load JSON data from assets
    public final String loadCountryJson() {
        String json;
        try {
            InputStream is = getAssets().open("country_list.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; clicks from any other view are ignored.
        if (v.getId() == R.id.backButton)
        {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_selection);
        FirebaseAnalytics.getInstance(this);
        PreferenceManager.getDefaultSharedPreferences(CountrySelectionActivity.this);
        searchView = findViewById(R.id.searchView);
        backButton = findViewById(R.id.backButton);
        countryList = findViewById(R.id.countryList);
        loadingView = findViewById(R.id.loadingView);
        RelativeLayout root = findViewById(R.id.countryScreen);
        ViewCompat.setOnApplyWindowInsetsListener(root, new MultiTypeHandler(26));
        countryNames = new ArrayList();

        // A JSONException stops the loop but keeps the names added so far, and the adapter below
        // is still set up, so a bad element at index 3 leaves a list of the first three countries.
        try {
            String jsonString = loadCountryJson();
            JSONArray jsonArray = new JSONArray(jsonString);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject countryObject = jsonArray.getJSONObject(i);
                // getString throws JSONException when the key is absent, which ends parsing at
                // that element.
                String countryName = countryObject.getString("country_name");
                countryNames.add(countryName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        countryAdapter = new CountryAdapter(this, countryNames);
        // Single choice mode lets at most one row be checked at a time.
        countryList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        countryList.setAdapter(countryAdapter);

        // Set click listeners
        // ... Search View listeners
        searchView.setOnQueryTextFocusChangeListener(new FocusChangeHandler(this, 2));
        searchView.setOnQueryTextListener(new CountrySearchListener(this));

        // Set click listener on the list
        countryList.setOnItemClickListener(new ItemClickHandler(this, 0));
        backButton.setOnClickListener(this);
    }

}
