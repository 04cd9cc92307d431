package com.sellara.calrolix.view.activity;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

public final class NightModeToggleListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // Checked sets mode 1 (MODE_NIGHT_NO) and unchecked sets mode 2 (MODE_NIGHT_YES).
            AppCompatDelegate.setDefaultNightMode(1);
        } else {
            AppCompatDelegate.setDefaultNightMode(2);
        }
    }
}
