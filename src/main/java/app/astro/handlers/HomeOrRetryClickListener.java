/*
 * Handles both buttons of a dialog on the KP significators screen, and the type fixed at
 * construction picks the action.
 */
package app.astro.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import com.sellara.calrolix.NewHomeActivity.HomePage;

public final class HomeOrRetryClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final KpSignificatorsFragment significatorsFragment;

    public HomeOrRetryClickListener(KpSignificatorsFragment significatorsFragment, int i) {
        this.type = i;
        this.significatorsFragment = significatorsFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            // Type 0 returns home with FLAG_ACTIVITY_CLEAR_TOP, which reuses an existing home
            // activity rather than stacking a new one.
            case 0:
                significatorsFragment.startActivity(new Intent(significatorsFragment.getActivity(), HomePage.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                dialogInterface.cancel();
                break;
            // Any other type sends the "kp_horoscope" request again with the fragment's stored
            // handler and request.
            default:
                significatorsFragment.callAPI("kp_horoscope", significatorsFragment.responseHandler, significatorsFragment.request);
                dialogInterface.cancel();
                break;
        }
    }
}
