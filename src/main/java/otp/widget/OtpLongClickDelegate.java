/*
 * On long click, moves the cursor of the wrapped OtpEditText to the end of its text, then forwards
 * the event to the edit text's listener D, reporting the click as unhandled when D is null.
 */
package otp.widget;

import android.view.View;

import easypay.appinvoke.widget.OtpEditText;

public final class OtpLongClickDelegate implements View.OnLongClickListener {
    public final OtpEditText editText;

    public OtpLongClickDelegate(OtpEditText editText) {
        this.editText = editText;
    }

    public final boolean onLongClick(View view) {
        OtpEditText editText = this.editText;
        editText.setSelection(editText.getText().length());
        View.OnLongClickListener onLongClickListener = editText.D;
        if (onLongClickListener == null) {
            return false;
        }
        return onLongClickListener.onLongClick(view);
    }
}
