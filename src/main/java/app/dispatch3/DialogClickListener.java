package app.dispatch3;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import org.json.JSONObject;

/**
 * The action button of the promo dialogs FormOne to FormFour (kinds 3 to 6): the hand-off with
 * dialog_go_to when dialog_go_to_activity is true, then the dialog closes.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final DialogFragment dialog;
    public final JSONObject dialogJson;
    public final int kind;
    public final JSONObject contentJson;

    public DialogClickListener(DialogFragment dialog, JSONObject dialogJson, int kind, JSONObject contentJson) {
        this.dialog = dialog;
        this.dialogJson = dialogJson;
        this.kind = kind;
        this.contentJson = contentJson;
    }

    @Override
    public final void onClick(View v) {
        try {
            if (this.dialogJson.getBoolean("dialog_go_to_activity")) {
                com.bumptech.glide.d_2.s(this.dialog.getActivity(), this.contentJson.toString(), this.dialogJson.getInt("dialog_go_to"));
            }
            this.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
