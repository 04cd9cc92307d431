package com.sellara.calrolix.utils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.sellara.calrolix.R;

import java.util.ArrayList;
import java.util.Arrays;

import adapter.CountryAdapter;
import app.astro.api.ApiClient;
import app.support3.FocusChangeHandler;
import app.support3.PlaceItemClickListener;
import app.support3.PlaceQueryTextListener;
import app.support3.PlaceSearchListener;

/**
 * Birth place search. The user picks a country, then types a place name; the names are looked up
 * at geo.example/places (PlaceQueryTextListener) and a tapped place is returned to the caller as
 * the extras "lat", "lang", "city_name" and "country_name" with RESULT_OK
 * (PlaceItemClickListener). Callers start it for result with request code 121.
 */
public class PlaceSelectionActivity extends AppCompatActivity {

    public final Intent resultIntent = new Intent();
    public ApiClient apiClient;
    public SearchView countrySearchView, placeSearchView;
    public ListView countryListView, placeListView;
    public LinearLayout placeListLayout;
    public ProgressBar progressBar;
    public ArrayList<String> countryNames, placeNames;
    public CountryAdapter countryAdapter, placeAdapter;
    /** The country sent with each place lookup. */
    public String selectedCountry = "";
    /** The JSON array of the places last found; null while fewer than two characters are typed. */
    public String placesJson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_selection);
        apiClient = new ApiClient();

        countrySearchView = findViewById(R.id.countrySearchView);
        countryListView = findViewById(R.id.countryList);
        placeSearchView = findViewById(R.id.searchView);
        placeListLayout = findViewById(R.id.placeListLayout);
        placeListView = findViewById(R.id.placeList);
        progressBar = findViewById(R.id.progressBar);

        countryNames = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.place_countries)));
        countryAdapter = new CountryAdapter(this, countryNames);
        countryListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        countryListView.setAdapter(countryAdapter);
        countryListView.setOnItemClickListener(new PlaceItemClickListener(this, 0));
        countrySearchView.setOnQueryTextListener(new PlaceSearchListener(this));
        countrySearchView.setOnQueryTextFocusChangeListener(new FocusChangeHandler(this, 0));

        placeNames = new ArrayList<>();
        placeAdapter = new CountryAdapter(this, placeNames);
        placeListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        placeListView.setAdapter(placeAdapter);
        placeListView.setOnItemClickListener(new PlaceItemClickListener(this, 1));
        placeSearchView.setOnQueryTextListener(new PlaceQueryTextListener(this));
        placeSearchView.setOnQueryTextFocusChangeListener(new FocusChangeHandler(this, 1));

        // The place search shows once a country has been picked from the list.
        placeSearchView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }
}
