package com.sellara.calrolix.view;

import com.sellara.calrolix.R;

import app.sync.store.ResponseHandler;

/**
 * The settings screen's follow-up actions. Kind 0 (ayanamshaChangeAction) runs once a new vedic
 * ayanamsha is stored: the astro replies cached under the old one (AstroDatabase) are dropped, so
 * the charts are asked for again. Kind 1 (cancelAction) runs when the user keeps the session in
 * the logout dialog: the profiles held for sign-out are let go and the title comes back.
 */
public final class SettingsAction {
    public final AppSettings.SettingsFragment settings;
    public final int kind;

    public SettingsAction(AppSettings.SettingsFragment settings, int kind) {
        this.settings = settings;
        this.kind = kind;
    }

    public final void execute() {
        switch (kind) {
            case 0:
                new ResponseHandler(settings.context).clearAstroRows();
                break;
            default:
                settings.profiles.clear();
                settings.syncing = false;
                if (settings.actionBar != null) {
                    settings.actionBar.setTitle(settings.context.getResources().getString(R.string.settings_title));
                }
                break;
        }
    }
}
