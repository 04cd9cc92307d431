/*
 * Handles a dialog button over PitraDoshaFragment. The first branch builds its Intent from
 * owner.getActivity(). The retry branch reuses owner.apiHelper, the ResultHandler made in
 * onViewCreated.
 */
package app.calrolix.ui;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.sellara.calrolix.NewHomeActivity.HomePage;

/**
 * Kind 0 returns home with FLAG_ACTIVITY_CLEAR_TOP, and any other kind repeats the
 * "pitra_dosha_report" request. The dialog is cancelled either way.
 */
public final class PitraDoshaDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final PitraDoshaFragment owner;

    @Override
    public final void onClick(DialogInterface dialog, int event) {
        switch (kind) {
            case 0: {
                FragmentActivity activity = this.owner.getActivity();
                this.owner.startActivity(new Intent(activity, HomePage.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                dialog.cancel();
                break;
            }
            default: {
                // Uses the same request name as onViewCreated, so the retry asks for the same
                // report.
                this.owner.callAPI("pitra_dosha_report", this.owner.apiHelper);
                dialog.cancel();
                break;
            }
        }
    }

    public PitraDoshaDialogListener(PitraDoshaFragment pitraDoshaFragment, int event) {
        super();
        kind = event;
        owner = pitraDoshaFragment;
    }
}
