/*
 * Shows the astro profile screen. It applies the saved locale to the base context, picks a
 * font-size theme without an action bar, then inflates the layout and wires the claim button,
 * insets and title. The title is hidden when the locale string is exactly "hi", and the Up action
 * finishes the activity.
 */
package com.sellara.calrolix.askastro;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.preference.PreferenceManager;

import com.sellara.calrolix.R;
import com.sellara.calrolix.utils.AvenirText;
import com.sellara.calrolix.view.ClickHandler;

import app.bitmap.CalrolixAppHelper;
import com.sellara.calrolix.view.activity.InsetsListener;
import app.util.PaymentUtils;

import mehdi.sakout.fancybuttons.FancyButton;

public class AstroProfile extends AppCompatActivity {
    public AvenirText titleView;
    public SharedPreferences preferences;
    public static final int DEFAULT_VALUE = 0;
    @Override
    public final void attachBaseContext(Context newBase) {
        // The context returned by PaymentUtils.applySavedLocale becomes the base before super
        // runs, so this activity's resources resolve through it.
        super.attachBaseContext(PaymentUtils.applySavedLocale(newBase));
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // Names are tried in the order Large, Small, Regular, ExtraLarge, matching either the
        // intent extra or the preference, whose default is "Regular"; this must precede
        // super.onCreate for the theme to apply.
        if("Large".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Large".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))) {
            setTheme(R.style.LargeTheme_NoActionBar);
        } else if ("Small".equalsIgnoreCase(getIntent().getStringExtra("Theme")) ||
                "Small".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))) {
            setTheme(R.style.SmallTheme_NoActionBar);
        } else if ("Regular".equalsIgnoreCase(getIntent().getStringExtra("Theme")) ||
                "Regular".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))) {
            setTheme(R.style.RegularTheme_NoActionBar);
        } else if ("ExtraLarge".equalsIgnoreCase(getIntent().getStringExtra("Theme")) ||
                "ExtraLarge".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))) {
            setTheme(R.style.ExtraLargeTheme_NoActionBar);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_astro_profile);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so elevation, Up arrow and title are set only when
        // a bar exists.
        if (actionBar != null) {
            actionBar.setElevation(0);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getResources().getString(R.string.menu_astro_profile));
        }
        FancyButton claimButton = findViewById(R.id.setup_widget);

        claimButton.setOnClickListener(new ClickHandler(AstroProfile.this,28));
        titleView = findViewById(R.id.title);
        LinearLayout rootLayout = findViewById(R.id.linear_layout_root);

        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, new InsetsListener(
                17));

        // Locale.toString gives "hi" only for Hindi with no country, so "hi_IN" keeps the title
        // visible.
        if (CalrolixAppHelper.getLocale(AstroProfile.this).toString().equals("hi")) {
            titleView.setVisibility(View.GONE);
        } else
            titleView.setVisibility(View.VISIBLE);

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true, marking it handled; only Home also finishes the screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();

        }
        return true;
    }
}
