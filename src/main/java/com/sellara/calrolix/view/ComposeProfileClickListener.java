/*
 * Opens the profile selection sheet when its preference is clicked. The sheet's callback is a
 * ProfileSheetCallback that reaches the settings fragment again through this listener.
 */
package com.sellara.calrolix.view;

import androidx.preference.Preference;

public final class ComposeProfileClickListener implements Preference.OnPreferenceClickListener {
    public final AppSettings.SettingsFragment settings;

    public ComposeProfileClickListener(AppSettings.SettingsFragment settings) {
        this.settings = settings;        
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        ComposeProfileSelectionSheet composeProfileSelectionSheet = new ComposeProfileSelectionSheet();
        composeProfileSelectionSheet.callback = new ProfileSheetCallback(this);
        composeProfileSelectionSheet.show(settings.getChildFragmentManager(), "ComposeProfileSheet");
        // True tells the preference that the click is handled.
        return true;
    }
}
