package app.astro.ui;

import android.view.View;

/**
 * The close button of the screens' page list dialog: kind 0 dismisses the dialog.
 */
public final class CloseButtonClickListener implements View.OnClickListener {
    public final MenuDialogFragment dialog;
    public final int kind;

    public CloseButtonClickListener(MenuDialogFragment dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            dialog.dismiss();
        }
    }
}
