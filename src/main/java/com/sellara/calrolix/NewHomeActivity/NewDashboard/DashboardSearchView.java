/*
 * Shows a search screen. On creation it colours the status bar and header amber and binds the
 * search field, clear icon, back button and results list. It then reads search_list.json from the
 * app assets and turns each JSON object into a SearchListData added to the public itemList field.
 * The results RecyclerView gets a vertical SearchResultAdapter, and a SearchTextWatcher built with
 * this activity is attached to the search field. onClick handles two views: the clear icon, which
 * hides the keyboard and empties the field, and the back button.
 */
package com.sellara.calrolix.NewHomeActivity.NewDashboard;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.R;
import com.sellara.calrolix.view.activity.InsetsListener;

import app.home.seeall.SearchListData;
import app.home.seeall.SearchResultAdapter;
import app.home.seeall.SearchTextWatcher;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONArray;
import org.json.JSONException;

public class DashboardSearchView extends AppCompatActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    public RecyclerView resultsRecycler;
    public final ArrayList itemList = new ArrayList();
    public SearchResultAdapter searchAdapter;
    public EditText searchEditText;

    public ImageView clearIcon;
    public FancyButton backButton;
    public RelativeLayout rootLayout;
    public LinearLayout headerLayout;
    @Override
    public void onClick(View v) {

        // Clearing runs only when some view holds focus; if getCurrentFocus() returns null, a tap
        // on the clear icon changes nothing, not even the text.
        if (v.getId() == R.id.clearIcon) {
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                // The keyboard is hidden before focus is cleared, because the window token comes
                // from the focused view found above.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                clearIcon.setVisibility(View.GONE);
                searchEditText.clearFocus();
                searchEditText.getText().clear();
            }
        }
        // Calls the superclass back handling directly, since this class does not override
        // onBackPressed.
        if (v.getId() == R.id.back_button) {
            super.onBackPressed();
        }

    }
    @Override
    public final void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = DashboardSearchView.this.getWindow();
        window.setStatusBarColor(Color.parseColor("#ffb31a"));
        // The light-status-bar flag turns the status bar icons dark so they stay visible on the
        // amber colour set above.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        this.setContentView(R.layout.activity_dashboard_search_view);
        this.searchEditText = findViewById(R.id.etSearch);
        this.resultsRecycler = findViewById(R.id.rvResults);
        this.clearIcon = findViewById(R.id.clearIcon);
        this.backButton = findViewById(R.id.back_button);
        this.headerLayout = findViewById(R.id.header_layout);
        this.rootLayout = findViewById(R.id.rootLayout);
        this.clearIcon.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        int[] colors = {-21504,-21504};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        headerLayout.setBackgroundColor(Color.parseColor("#ffb31a"));
        // Focus goes to the search field at start so typing can begin at once.
        searchEditText.requestFocus();

        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, new InsetsListener(23));

        String json = null;

        // Searchable entries are bundled as a JSON array in the assets
        try {
            InputStream  is = getResources().getAssets().open("search_list.json");
            // available() sizes the buffer for a single read, so the whole asset is read in one
            // call and then decoded as UTF-8; on an IOException the trace is printed and onCreate
            // goes on to parsing.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            JSONArray jsonArray = new JSONArray(json);
            // Each object must carry title, tab_number, class_id and desc. If one is missing or
            // has the wrong type, JSONException ends the loop and the entries already added stay
            // in itemList; for example, a bad third object leaves two entries.
            for (int i = 0; i < jsonArray.length(); i++) {
                SearchListData searchListData = new SearchListData();
                searchListData.title = jsonArray.getJSONObject(i).getString("title");
                searchListData.tabNum = jsonArray.getJSONObject(i).getInt("tab_number");
                searchListData.index = jsonArray.getJSONObject(i).getInt("class_id");
                searchListData.subtitle = jsonArray.getJSONObject(i).getString("desc");
                itemList.add(searchListData);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        ArrayList itemList = new ArrayList();
        searchAdapter = new SearchResultAdapter(DashboardSearchView.this, itemList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        resultsRecycler.setLayoutManager(linearLayoutManager);


        resultsRecycler.setAdapter(searchAdapter);
        searchAdapter.notifyDataSetChanged();

        searchEditText.addTextChangedListener(new SearchTextWatcher(DashboardSearchView.this));

    }
}
