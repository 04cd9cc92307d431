/*
 * Handles a button on a dialog shown over ManglikFragment. Kind 0 opens HomePage, and any other
 * kind sends the "manglik" request again through owner.callAPI.
 */
package app.calrolix.ui;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.sellara.calrolix.NewHomeActivity.HomePage;

public final class ManglikDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ManglikFragment owner;

    @Override
    public final void onClick(DialogInterface dialog, int event) {
        switch (kind) {
            case 0: {
                FragmentActivity activity = this.owner.getActivity();
                // With FLAG_ACTIVITY_CLEAR_TOP an existing HomePage is reused and the
                // activities above it are closed.
                this.owner.startActivity(new Intent(activity, HomePage.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                dialog.cancel();
                break;
            }
            default: {
                // Passes the same ResultHandler that onCreateView created and pointed at this
                // fragment, so the retry goes through the same handler as the first request.
                this.owner.callAPI("manglik", this.owner.apiHelper);
                dialog.cancel();
                break;
            }
        }
    }

    public ManglikDialogListener(ManglikFragment manglikFragment, int event) {
        super();
        kind = event;
        owner = manglikFragment;
    }
}
