/*
 * Positive-button handler that signs out of the settings fragment's sign-in client and then closes
 * the confirm dialog.
 */
package com.sellara.calrolix.view;

import android.content.DialogInterface;
import android.widget.Toast;

import com.sellara.calrolix.service.AnalyticsApplication;

public final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final AppSettings.SettingsFragment settings;

    public LogoutConfirmListener(AppSettings.SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        
        // signOut returns a task and finishes asynchronously; SyncCompleteListener reacts when it
        // completes, while the toast below appears at once, before that completion.
        settings.signInClient.signOut().addOnCompleteListener(new SyncCompleteListener(this.settings));
        Toast.makeText(AnalyticsApplication.appContext, "Log out Successfully", Toast.LENGTH_SHORT).show();

        di.dismiss();
        di.cancel();
    }
}
