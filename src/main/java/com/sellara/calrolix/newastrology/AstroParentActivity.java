package com.sellara.calrolix.newastrology;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.sellara.calrolix.R;

import app.analytics.tasks.DispatchRunnable;
import app.astro.ui.ClickRouter;
import app.astro.util.DispatchListener;
import app.binding.TabbedPagerBinding;
import app.util.PaymentUtils;
import profile.dialogs.ProfileSelectionCallback;

/**
 * Frame of the tabbed astrology screens: font-size theme and saved locale, a toolbar whose tap
 * opens the profile picker, page tabs over a pager, an offer strip and the bottom navigation back
 * to the home tabs. Three days after the first launch it offers the rating prompt once.
 * The profile and the pages are AstroParentActivityModify's.
 */
public abstract class AstroParentActivity extends AppCompatActivity implements ProfileSelectionCallback {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Set when the screen is destroyed, so the delayed rating prompt is not shown on a dead screen.
     */
    public boolean skipRatingDialog = false;

    public SharedPreferences preferences;
    public TabbedPagerBinding binding;
    public TextView offerView;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(PaymentUtils.applySavedLocale(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The theme must be set before super.onCreate. A known size in the Theme extra wins over
        // the stored font_size_type, which defaults to "Regular".
        String themeExtra = getIntent().getStringExtra("Theme");
        String fontSize = themeExtra != null && themeExtra.matches("(?i)Large|Small|Regular|ExtraLarge")
                ? themeExtra : preferences.getString("font_size_type", "Regular");
        if ("Large".equalsIgnoreCase(fontSize)) {
            setTheme(R.style.FontSizeLarge);
        } else if ("Small".equalsIgnoreCase(fontSize)) {
            setTheme(R.style.FontSizeSmall);
        } else if ("Regular".equalsIgnoreCase(fontSize)) {
            setTheme(R.style.FontSizeRegular);
        } else if ("ExtraLarge".equalsIgnoreCase(fontSize)) {
            setTheme(R.style.FontSizeExLarge);
        }
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(R.layout.astro_parent_activity, null, false);
        binding = new TabbedPagerBinding((CoordinatorLayout) root, (Toolbar) root.findViewById(R.id.astro_toolbar),
                (TabLayout) root.findViewById(R.id.astro_tabs), (ViewPager) root.findViewById(R.id.astro_pager),
                (ImageView) root.findViewById(R.id.astro_profile_icon));
        setContentView(root);
        offerView = root.findViewById(R.id.astro_offer);

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setOnClickListener(new ClickRouter(this, 28));

        BottomNavigationView navView = root.findViewById(R.id.astro_bottom_nav);
        navView.setOnItemSelectedListener(new DispatchListener(this, 25));
        // Keeps the first item from staying highlighted after a tap.
        navView.getMenu().getItem(0).setCheckable(false);

        SharedPreferences appPreferences = getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);
        if (!appPreferences.getBoolean("RATING_DONE", false)) {
            long firstLaunch = appPreferences.getLong("date_firstlaunch", 0);
            if (firstLaunch == 0) {
                firstLaunch = System.currentTimeMillis();
                appPreferences.edit().putLong("date_firstlaunch", firstLaunch).apply();
            }
            // Three days (259,200,000 ms) after the first launch, once: the flag is cleared before
            // the prompt is posted.
            if (System.currentTimeMillis() >= firstLaunch + 259200000L
                    && appPreferences.getBoolean("first_time_Enter_in_thread", true)) {
                appPreferences.edit().putBoolean("first_time_Enter_in_thread", false).apply();
                new Handler().postDelayed(new DispatchRunnable(28, appPreferences, this), 1000L);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        skipRatingDialog = true;
        super.onDestroy();
    }
}
