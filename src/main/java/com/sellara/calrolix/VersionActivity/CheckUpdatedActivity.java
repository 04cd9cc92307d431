/*
 * onCreate binds the views and calls checkVersion straight away, and the update button can call it
 * again, so the request may run any number of times on one screen. What the button does depends
 * only on the btnStatus flag in APP_PREFERENCES, which is read afresh on each tap and never
 * written by this class.
 */
package com.sellara.calrolix.VersionActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.dispatch3.ResultHandler;
import app.support3.PostRequestTask;

import com.sellara.calrolix.R;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Check for updates" of the menus: posts the installed version (APP_VERSION_CODE, stored by
 * Splash) to version.php; ResultHandler's update-check role shows either the new version with its
 * notes and "UPDATE NOW" (btnStatus true) or the up-to-date message. The button then opens the
 * Play Store listing, or asks again.
 */
public class CheckUpdatedActivity extends AppCompatActivity implements View.OnClickListener {
    public SharedPreferences appPreferences;
    public LinearLayout mainLayout;
    public FancyButton updateButton;
    public ProgressBar progressBar;
    public View errorLayout;
    public TextView labelText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_updated);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        appPreferences = getSharedPreferences("APP_PREFERENCES", MODE_PRIVATE);
        mainLayout = findViewById(R.id.main_layout);
        updateButton = findViewById(R.id.update_button);
        progressBar = findViewById(R.id.progressBar);
        errorLayout = findViewById(R.id.error_layout);
        labelText = findViewById(R.id.label_text);
        updateButton.setOnClickListener(this);
        checkVersion();
    }

    public void checkVersion() {
        // Nothing in this class hides the bar again, so it stays visible after the request is
        // sent.
        progressBar.setVisibility(View.VISIBLE);
        JSONObject versionData = new JSONObject();
        try {
            // A missing APP_VERSION_CODE is posted as an empty version; the request is still sent.
            versionData.put("version", "" + appPreferences.getString("APP_VERSION_CODE", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply goes to a ResultHandler built with this activity and mode 0.
        new PostRequestTask("https://astro-app.example/app-services/version.php", new ResultHandler(this, 0)).execute(versionData);
    }

    @Override
    public void onClick(View v) {
        // With the default of false, a tap before any stored answer just runs the check again.
        if (appPreferences.getBoolean("btnStatus", false)) {
            // The listing is looked up by this app's own package name.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } else {
            checkVersion();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
