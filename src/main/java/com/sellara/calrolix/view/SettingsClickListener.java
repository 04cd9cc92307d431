/*
 * Preference click listener that reads the clicked preference's summary and returns false, so the
 * preference's default click handling still runs. A null summary throws a NullPointerException.
 */
package com.sellara.calrolix.view;

import androidx.preference.Preference;

public final class SettingsClickListener implements Preference.OnPreferenceClickListener {
    public final AppSettings.SettingsFragment settingsFragment;

    public SettingsClickListener(AppSettings.SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        preference.getSummary().toString();
        return false;
    }
}
