/*
 * Switches the app-wide night mode from a toggle, with checked choosing the light theme and
 * unchecked the dark one.
 */
package com.sellara.calrolix.view.activity;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Holds no state, so a single instance can serve any number of toggles.
 */
public final class NightModeToggleListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // Checked turns night mode off and unchecked turns it on.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }
}
