/*
 * Click handler for the update dialog fragment's buttons. Both mode values take the same path and
 * dismiss the dialog.
 */
package app.drawer;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int mode;
    public final UpdateDialogFragment dialog;

    public DismissClickListener(UpdateDialogFragment dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
        }
    }
}
