package com.sellara.calrolix.view;

import androidx.preference.Preference;

/**
 * Type 0 records the clicked preference's summary as the place summary, and any other type records
 * it as the timezone summary. The summary must be non-null.
 */
public final class SummaryClickListener implements Preference.OnPreferenceClickListener {
    public final int type;
    public final AppSettings.SettingsFragment activity;

    public SummaryClickListener(AppSettings.SettingsFragment settingsFragment, int type) {
        this.type = type;
        this.activity = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.type) {
            case 0:
                AppSettings.SettingsFragment settingsFragment = this.activity;
                settingsFragment.placeSummary = preference.getSummary().toString();
                break;
            default:
                AppSettings.SettingsFragment settingsFragment2 = this.activity;
                settingsFragment2.timezoneSummary = preference.getSummary().toString();
                break;
        }
        // Returning false leaves the preference's normal click handling in place.
        return false;
    }
}
