/*
 * Activity shown when the internet connection is lost, styled to the user's chosen text size.
 * onCreate picks a theme from the "Theme" intent extra or the stored font_size_type preference. It
 * then inflates the layout, colours the status bar, registers an insets listener on the root and
 * attaches ClickHandler to the button.
 */
package com.sellara.calrolix.utils;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.preference.PreferenceManager;

import com.sellara.calrolix.R;
import com.sellara.calrolix.view.ClickHandler;

import com.sellara.calrolix.view.activity.InsetsListener;

import app.sync.store.ResponseHandler;

public class InternetConnectionLost extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    public SharedPreferences preferences ;
    public ResponseHandler themeApplier;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // setTheme must run before super.onCreate and setContentView, or the layout inflates with
        // the manifest theme.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Branches are tried in the order Large, Small, Regular, ExtraLarge, and a match in either
        // source wins, so a stored "Large" overrides an intent asking for "Small". The preference
        // defaults to "Regular", so an intent asking for ExtraLarge with no stored preference
        // still gets the Regular theme. If nothing matches, no theme is set.
        if ("Large".equalsIgnoreCase(getIntent().getStringExtra("Theme"))
                || "Large".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))) {
            setTheme(2132084065);
        } else if ("Small".equalsIgnoreCase(getIntent().getStringExtra("Theme"))
                || "Small".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))) {
            setTheme(2132084067);
        } else if ("Regular".equalsIgnoreCase(getIntent().getStringExtra("Theme"))
                || "Regular".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))) {
            setTheme(2132084066);
        } else if ("ExtraLarge".equalsIgnoreCase(getIntent().getStringExtra("Theme"))
                || "ExtraLarge".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))) {
            setTheme(2132084064);
        }
        super.onCreate(savedInstanceState);
        setContentView(2131624012);
        themeApplier = new ResponseHandler(this);
        this.getWindow().setStatusBarColor(getResources().getColor(2131100091));
        // The light status bar flag gives dark status bar icons. Setting it
        // replaces every other system UI flag.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ViewCompat.setOnApplyWindowInsetsListener(((LinearLayout) findViewById(R.id.root)), new InsetsListener(0));
        ((Button) findViewById(R.id.internect_connection_btn)).setOnClickListener(new ClickHandler(this,12));
    }
}
