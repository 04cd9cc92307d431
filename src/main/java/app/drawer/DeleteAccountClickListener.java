/*
 * Dialog button handler that opens the account-deletion page in DeleteAccountWebViewActivity and
 * then cancels the dialog. The settings fragment it holds supplies both the context for the intent
 * and the startActivity call.
 */
package app.drawer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.sellara.calrolix.DeleteAccountWebViewActivity;

public final class DeleteAccountClickListener implements DialogInterface.OnClickListener {

        public final NavigationFragment.SettingsFragment holder;

        public DeleteAccountClickListener(NavigationFragment.SettingsFragment holder) {
          this.holder = holder;
        }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The page address is carried as the intent's data URI.
        Intent intent =
                new Intent(
                        holder.getActivity(), DeleteAccountWebViewActivity.class).setData(Uri.parse("https://horoscope-portal.example/account-delete"));
        // The account is deleted through its web page, shown in the app's own web view screen.
        holder.startActivity(intent);
        // The dialog is cancelled only after the activity start has been requested.
        dialog.cancel();
    }
}
