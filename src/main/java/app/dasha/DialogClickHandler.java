/*
 * Handles a dialog button press in one of two ways, chosen by the constructor's mode. Mode 0
 * returns to the home screen, and any other value reloads through DashaFragment.loadVdasha. Both
 * paths cancel the dialog and set the fragment's clickGuard back to 0, so that row taps are
 * accepted again.
 */
package app.dasha;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.sellara.calrolix.NewHomeActivity.HomePage;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int mode;
    public final DashaFragment owner;

    public DialogClickHandler(DashaFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                DashaFragment owner = this.owner;
                Activity hostActivity = owner.hostActivity;
                // CLEAR_TOP brings an existing home activity forward and finishes the activities
                // above it, rather than stacking a new one.
                owner.startActivity(new Intent(hostActivity, HomePage.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                dialog.cancel();
                owner.clickGuard = 0;
                return;
            }
            default: {
                DashaFragment owner = this.owner;
                DashaFragment.loadVdasha(owner);
                dialog.cancel();
                owner.clickGuard = 0;
                return;
            }
        }
    }
}
