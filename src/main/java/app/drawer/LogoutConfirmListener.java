/*
 * Confirm-button handler for logout. It starts Google sign-out on the settings fragment's client,
 * hands completion to SignOutCompleteListener, shows a toast and closes the dialog.
 */
package app.drawer;

import android.content.DialogInterface;
import android.widget.Toast;

import com.sellara.calrolix.service.AnalyticsApplication;

public final class LogoutConfirmListener implements DialogInterface.OnClickListener {

        public final NavigationFragment.SettingsFragment holder;

        public LogoutConfirmListener(NavigationFragment.SettingsFragment holder) {
          this.holder = holder;
        }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // signOut runs asynchronously, so the toast and dialog close happen before the local
        // session is cleared on completion.
        holder.googleSignInClient.signOut()
                .addOnCompleteListener(new SignOutCompleteListener(holder));

        Toast.makeText(AnalyticsApplication.appContext, "Log out Successfully", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
        dialog.cancel();
    }
    }
