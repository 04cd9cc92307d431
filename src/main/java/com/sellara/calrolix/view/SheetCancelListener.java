/*
 * Runs the settings fragment's cancelAction and then cancels the dialog, so the action runs while
 * the dialog is still showing.
 */
package com.sellara.calrolix.view;

import android.content.DialogInterface;

public final class SheetCancelListener implements DialogInterface.OnClickListener {
    public final AppSettings.SettingsFragment settings;

    public SheetCancelListener(AppSettings.SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        
        settings.cancelAction.execute();
        di.cancel();
        
    }
}
