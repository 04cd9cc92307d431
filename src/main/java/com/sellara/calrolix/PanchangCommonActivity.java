package com.sellara.calrolix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.astro.util.CallbackDispatcher;
import app.util.PaymentUtils;

/**
 * Frame of the panchang screen: font-size theme and saved locale, a toolbar with the up button,
 * the frame a screen inflates its layout into, and the bottom navigation back to the home tabs.
 */
public class PanchangCommonActivity extends AppCompatActivity {

    /**
     * Screens inflate their own layout into this frame after super.onCreate.
     */
    public FrameLayout contentFrame;
    public SharedPreferences defaultPreferences;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(PaymentUtils.applySavedLocale(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The theme must be set before super.onCreate. A known size passed in the intent wins over
        // the stored font_size_type, which defaults to "Regular".
        String theme = getIntent().getStringExtra("Theme");
        if (theme == null || !theme.matches("(?i)Large|Small|Regular|ExtraLarge")) theme = defaultPreferences.getString("font_size_type", "Regular");
        if ("Large".equalsIgnoreCase(theme)) {
            setTheme(R.style.FontSizeLarge);
        } else if ("Small".equalsIgnoreCase(theme)) {
            setTheme(R.style.FontSizeSmall);
        } else if ("Regular".equalsIgnoreCase(theme)) {
            setTheme(R.style.FontSizeRegular);
        } else if ("ExtraLarge".equalsIgnoreCase(theme)) {
            setTheme(R.style.FontSizeExLarge);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panchang_common_activity);

        Toolbar toolbar = findViewById(R.id.panchang_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        contentFrame = findViewById(R.id.panchang_content_frame);

        BottomNavigationView navView = findViewById(R.id.panchang_bottom_nav);
        navView.setOnItemSelectedListener(new CallbackDispatcher(this, 9));
        // Keeps the first item from staying highlighted after a tap.
        navView.getMenu().getItem(0).setCheckable(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
