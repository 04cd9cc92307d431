/*
 * Closes a dialog when a button is pressed, with the action chosen by the kind fixed at
 * construction: kinds 0 to 5, 7 and 8 cancel the dialog, kind 6 dismisses it, and any other kind
 * does nothing.
 */
package app.chart;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public CancelDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
                dialogInterface.cancel();
                return;
            case 6:
                dialogInterface.dismiss();
                return;
            default:
                return;
        }
    }

    private void doNothing(DialogInterface dialogInterface, int which) {
    }
}
