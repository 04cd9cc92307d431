/*
 * Handles a dialog button over SadhesatiFragment. Kind 0 opens HomePage with
 * FLAG_ACTIVITY_CLEAR_TOP, and any other kind resends "sadhesati_current_status" with the
 * fragment's apiHelper. Both kinds cancel the dialog.
 */
package app.calrolix.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.sellara.calrolix.NewHomeActivity.HomePage;

public final class SadhesatiDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final SadhesatiFragment owner;

    @Override
    public final void onClick(DialogInterface dialog, int event) {
        switch (kind) {
            case 0: {
                // The Intent context is owner.host, which onAttach sets only when its context is
                // an Activity.
                Activity host = this.owner.host;
                this.owner.startActivity(new Intent(host, HomePage.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                dialog.cancel();
                break;
            }
            default: {
                this.owner.callAPI("sadhesati_current_status", this.owner.apiHelper);
                dialog.cancel();
                break;
            }
        }
    }

    public SadhesatiDialogListener(SadhesatiFragment sadhesatiFragment, int event) {
        super();
        kind = event;
        owner = sadhesatiFragment;
    }
}
