package app.astro.handlers;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.sellara.calrolix.NewHomeActivity.HomePage;

/**
 * Handles a click on the dialog for KpResultFragment. Action 0 returns to HomePage; any other
 * value resends kp_horoscope with the fragment's stored handler and params. The dialog is
 * cancelled in both cases.
 */
public final class ProfileDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final KpResultFragment f;

    public ProfileDialogClickListener(KpResultFragment f, int action) {
        this.action = action;
        this.f = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                Activity activity = f.activity;
                // CLEAR_TOP removes activities above an existing HomePage instead of stacking a
                // new copy on top.
                Intent intent_new_profile = new Intent(activity, HomePage.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                f.startActivity(intent_new_profile);
                dialog.cancel();
                return;
            }
            default: {
                // Retry the request
                f.callAPI("kp_horoscope", f.responseHandler, f.request);
                dialog.cancel();
                return;
            }
        }
    }
}
