/*
 * Handles a button press in a dialog on the muhurta screen, choosing what to do by the mode fixed
 * at construction. Mode 0 opens the home page, and any other mode asks the fragment to load the
 * muhurta again. Both paths then cancel the dialog, and each assumes host.target is a
 * MuhurtaFragment.
 */
package app.hora;

import android.content.DialogInterface;
import android.content.Intent;

import app.analytics.tasks.ActionRunnable;

import com.sellara.calrolix.NewHomeActivity.HomePage;

public final class DialogOptionListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ActionRunnable host;


    public DialogOptionListener(ActionRunnable host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override public final void onClick(DialogInterface dialogInterface, int in) {
        switch (mode) {
            default:
                ((MuhurtaFragment) host.target).loadMuhurta();
                dialogInterface.cancel();
                break;

            case 0: {
                ((MuhurtaFragment) host.target).startActivity(
                        new Intent(((MuhurtaFragment) host.target).getActivity(), HomePage.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                dialogInterface.cancel();
                break;
            }
        }
    }
}
