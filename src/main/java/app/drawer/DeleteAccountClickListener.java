package app.drawer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class DeleteAccountClickListener implements DialogInterface.OnClickListener {

        public final NavigationFragment.SettingsFragment holder;

        public DeleteAccountClickListener(NavigationFragment.SettingsFragment holder) {
          this.holder = holder;
        }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent =
                new Intent(
                        Intent.ACTION_VIEW , Uri.parse("https://horoscope-portal.example/account-delete"));
        // The account is deleted through a web page opened by whichever app handles ACTION_VIEW.
        holder.startActivity(intent);
        dialog.cancel();
    }
}
