package com.sellara.calrolix.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import app.analytics.tasks.DispatchRunnable;

/**
 * Base of the menu screens (CommonMenuActivity): three days after the first launch it offers the
 * rating prompt once, as the other bases do.
 */
public class ComActivity extends AppCompatActivity {

    public static int counter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
                new Handler().postDelayed(new DispatchRunnable(29, appPreferences, this), 1000L);
            }
        }
    }
}
