/*
 * Dialog button handler that cancels its dialog; the button index is ignored.
 */
package app.drawer;

import android.content.DialogInterface;

public final class CloseDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
