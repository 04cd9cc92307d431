package com.sellara.calrolix.view;

import androidx.preference.Preference;

/**
 * Type 0 records the clicked preference's summary (its current entry) as currentLabel, which the
 * ayanamsha change dialogs show, and any other type as currentTitle, which the chart style dialog
 * shows. The summary must be non-null.
 */
public final class SummaryClickListener implements Preference.OnPreferenceClickListener {
    public final int type;
    public final AppSettings.SettingsFragment settings;

    public SummaryClickListener(AppSettings.SettingsFragment settingsFragment, int type) {
        this.type = type;
        this.settings = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.type) {
            case 0:
                this.settings.currentLabel = preference.getSummary().toString();
                break;
            default:
                this.settings.currentTitle = preference.getSummary().toString();
                break;
        }
        // Returning false leaves the preference's normal click handling in place.
        return false;
    }
}
