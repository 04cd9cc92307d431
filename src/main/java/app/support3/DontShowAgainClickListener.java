/*
 * Handles a dialog button: it records that the dialog should not be shown again, closes the
 * dialog, then opens the screen held in a NavigationState.
 */
package app.support3;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import app.rating.NavigationState;

public final class DontShowAgainClickListener implements DialogInterface.OnClickListener {
    public final SharedPreferences.Editor editor;

    public final Context context;

    public final NavigationState intentHolder;

    public DontShowAgainClickListener(NavigationState intentHolder, SharedPreferences.Editor editor, Context context) {
        this.intentHolder = intentHolder;

        this.editor = editor;
        this.context = context;
    }


    /**
     * The flag is saved before navigating. A null editor or dialog only skips that step, but
     * intentHolder.intent must hold an Intent or the cast fails.
     */
    public final void onClick(DialogInterface dialogInterface, int i) {
        SharedPreferences.Editor editor2 = this.editor;
        if (editor2 != null) {
            editor2.putBoolean("flag_dont_show", true);
            editor2.apply();
        }
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        this.context.startActivity((Intent) this.intentHolder.intent);
    }
}
