package com.sellara.calrolix.view;

import android.app.AlertDialog;

import androidx.preference.Preference;

import com.sellara.calrolix.service.AnalyticsApplication;

/**
 * Confirms a change to vedicAyanamshaPreference, showing currentLabel and the proposed value.
 */
public final class GuestPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    public final AppSettings.SettingsFragment settings;

    public GuestPreferenceChangeListener(AppSettings.SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, final Object value) {
        new AlertDialog.Builder(this.settings.context).setTitle(AnalyticsApplication.appContext.getResources().getString(2132019585)).setMessage(AnalyticsApplication.appContext.getResources().getString(2132017351, this.settings.currentLabel, value)).setNegativeButton(AnalyticsApplication.appContext.getResources().getString(2132017416), new DismissClickListener()).setPositiveButton(AnalyticsApplication.appContext.getResources().getString(2132017501), new ConfirmValueClickListener(this, value)).show();
        // False keeps the old value. Only the positive button stores the new one and then runs
        // ayanamshaChangeAction.
        return false;

    }
}
