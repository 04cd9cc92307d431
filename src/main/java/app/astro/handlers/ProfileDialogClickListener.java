/*
 * Handles a button press on a dialog tied to KpResultFragment. The action chosen at construction
 * either returns to the home page or resends the horoscope request. The resend uses the request
 * and handler the fragment stored in onCreateView. Either branch cancels the dialog afterwards.
 */
package app.astro.handlers;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.sellara.calrolix.NewHomeActivity.HomePage;

public final class ProfileDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final KpResultFragment fragment;

    public ProfileDialogClickListener(KpResultFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                Activity activity = fragment.activity;
                // With FLAG_ACTIVITY_CLEAR_TOP, if the home page is already in the task, the
                // activities above it are finished.
                Intent intent_new_profile = new Intent(activity, HomePage.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                fragment.startActivity(intent_new_profile);
                dialog.cancel();
                return;
            }
            default: {
                // Retry the request
                fragment.callAPI("kp_horoscope", fragment.responseHandler, fragment.request);
                dialog.cancel();
                return;
            }
        }
    }
}
