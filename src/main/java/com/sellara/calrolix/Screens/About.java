/*
 * Shows the About screen inside the shared shell that AbstractActivity builds, inflating its own
 * layout into the inherited contentFrame and sending each of five buttons to an external web page.
 * onCreate picks a text-size theme, then calls the base onCreate, which sets up the toolbar and
 * contentFrame, and only after that inflates the layout and wires the buttons. One onClick serves
 * every button by switching on the view id, and onPrepareOptionsMenu hides the About entry of the
 * inherited menu.
 */
package com.sellara.calrolix.Screens;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.R;

import mehdi.sakout.fancybuttons.FancyButton;

import app.util.PaymentUtils;

public class About extends AbstractActivity implements View.OnClickListener {

    public FancyButton instagramButton, facebookButton, websiteButton, twitterButton, youtubeButton;
    /**
     * Hides the base class field of the same name; the base onCreate fills its own copy, and this
     * one is filled at the top of onCreate here.
     */
    public SharedPreferences preferences;

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the incoming context with PaymentUtils.applySavedLocale and hands it to
        // AbstractActivity's version, which applies the same wrap before attaching.
        super.attachBaseContext(PaymentUtils.applySavedLocale(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        preferences = PreferenceManager.getDefaultSharedPreferences(About.this);
        // Branches are tried in the order Large, Small, Regular, ExtraLarge, and each matches
        // either the Theme intent extra or the saved font_size_type, so the first branch that
        // either source satisfies wins; e.g. extra "ExtraLarge" with the preference at its default
        // "Regular" lands in the Regular branch.
        if ("Large".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Large".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))) {
            setTheme(2132084065);
        } else if ("Small".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Small".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))) {
            setTheme(2132084067);
        } else if ("Regular".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Regular".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))) {
            setTheme(2132084066);
        } else if ("ExtraLarge".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "ExtraLarge".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))) {
            setTheme(2132084064);
        }
        // Must follow setTheme, because the base onCreate calls setContentView and a theme set
        // after inflation does not reach the views; it also creates contentFrame, the parent the
        // inflate below attaches to.
        super.onCreate(savedInstanceState);

        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Add view in content frame
        getLayoutInflater().inflate(2131623969, contentFrame);

        ActionBar supportActionBar = getSupportActionBar();

        // The null check keeps the title step from failing when no action bar is installed.
        if (null != supportActionBar) {
            Resources res = getResources();
            supportActionBar.setTitle(res.getString(2132019419));
        }

        facebookButton = findViewById(R.id.facebook_button);
        twitterButton = findViewById(R.id.twitter_button);
        youtubeButton = findViewById(R.id.youtube_button);
        instagramButton = findViewById(R.id.instagram_button);
        websiteButton = findViewById(R.id.website_button);

        LinearLayout linearLayout = findViewById(R.id.linear_layout);

        // This activity is the single listener for all five buttons; onClick tells them apart by
        // id.
        facebookButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        youtubeButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        websiteButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        // Each branch opens its fixed web address with ACTION_VIEW, leaving the choice of handling
        // app to the system; an id not listed does nothing.
        switch (view.getId()) {

            case R.id.facebook_button:

                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://www.facebook.com/sampleapp")));

                break;

            case R.id.twitter_button:

                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://www.twitter.com/sampleapp")));

                break;

            case R.id.instagram_button:

                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://www.instagram.com/sampleapp")));

                break;

            case R.id.youtube_button:

                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://www.youtube.com/channel/sampleapp")));

                break;

            case R.id.website_button:

                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://www.sampleapp.example")));

                break;
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {

        // The shared menu inflated by AbstractActivity has an About entry; hiding it keeps this
        // screen from launching another copy of itself, and returning true lets the menu be shown.
        MenuItem itemUp = menu.findItem(R.id.nav_about);
        itemUp.setVisible(false);

        return true;
    }

}
