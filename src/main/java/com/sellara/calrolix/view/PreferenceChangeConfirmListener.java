/*
 * Intercepts edits to chartStylePreference and replaces them with a confirm dialog whose positive
 * button, PreferenceValueConfirmListener, does the write.
 */
package com.sellara.calrolix.view;

import android.app.AlertDialog;

import androidx.preference.Preference;

import com.sellara.calrolix.service.AnalyticsApplication;

import profile.dialogs.DismissClickListener;

/**
 * Asks for confirmation before chartStylePreference changes. The message is built from currentTitle and
 * the proposed value.
 */
public final class PreferenceChangeConfirmListener implements Preference.OnPreferenceChangeListener {
     public final AppSettings.SettingsFragment settings;

    public PreferenceChangeConfirmListener(AppSettings.SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, final Object value) {
        // DismissClickListener here is the class imported from profile.dialogs, because a
        // single-type import shadows the same-named class in this package. The positive button
        // captures the value the user just picked.
        new AlertDialog.Builder(this.settings.context).setTitle(AnalyticsApplication.appContext.getResources().getString(2132019585)).setMessage(AnalyticsApplication.appContext.getResources().getString(2132018323, this.settings.currentTitle, value)).setNegativeButton(AnalyticsApplication.appContext.getResources().getString(2132017416), new DismissClickListener(3)).setPositiveButton(AnalyticsApplication.appContext.getResources().getString(2132017501), new PreferenceValueConfirmListener(this, value)).show();
        // Returning false rejects the change, so the preference keeps its old value until the
        // positive button writes it.
        return false;

    }
}
