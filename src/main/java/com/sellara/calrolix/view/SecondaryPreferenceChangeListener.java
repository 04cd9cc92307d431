/*
 * Defers each kpAyanamshaPreference edit to a confirm dialog. Cancelling only closes it through
 * GuestDismissListener, and confirming stores the value through GuestValueConfirmListener.
 */
package com.sellara.calrolix.view;

import android.app.AlertDialog;

import androidx.preference.Preference;

import com.sellara.calrolix.service.AnalyticsApplication;

/**
 * Confirms a change to kpAyanamshaPreference. It uses the same title, message and buttons as the
 * vedicAyanamshaPreference dialog.
 */
public final class SecondaryPreferenceChangeListener implements Preference.OnPreferenceChangeListener {

    public final AppSettings.SettingsFragment settings;

    public SecondaryPreferenceChangeListener(AppSettings.SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, final Object value) {

        // The message fills the string resource's two format arguments with settings.currentLabel
        // and the proposed value.
        new AlertDialog.Builder(this.settings.context)
                .setTitle(AnalyticsApplication.appContext.getResources().getString(2132019585))
                .setMessage(AnalyticsApplication.appContext.getResources().getString(2132017351, this.settings.currentLabel, value))
                .setNegativeButton(AnalyticsApplication.appContext.getResources().getString(2132017416), new GuestDismissListener())
                .setPositiveButton(AnalyticsApplication.appContext.getResources().getString(2132017501), new GuestValueConfirmListener(this, value))
                .show();

        // False leaves the stored value untouched, so a dismissed dialog means no change at all.
        return false;
    }
}
