/*
 * Handles the email dialog's two buttons: action 0 checks and submits the typed address, and any
 * other action just dismisses.
 */
package app.shop.address;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

public final class EmailDialogClickListener implements View.OnClickListener {
    public final int action;
    public final EmailDialog dialog;

    public EmailDialogClickListener(EmailDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                if (((TextInputLayout) dialog.binding.thirdView).getEditText().getText().toString().trim().length() > 0) {
                    dialog.listener.getEmailId(((TextInputLayout) dialog.binding.thirdView).getEditText().getText().toString());
                    dialog.dismiss();
                } else ((TextInputLayout) dialog.binding.thirdView).setError("Enter email address");
                break;
            }
            default: {
                dialog.dismiss();
                break;
            }
        }
    }
}
