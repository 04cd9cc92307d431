/*
 * Handles a dialog button that moves the stored first-launch time one day later and closes the
 * dialog.
 */
package app.support3;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.rating.NavigationState;

public final class FirstLaunchClickListener implements DialogInterface.OnClickListener {
    public final SharedPreferences.Editor editor;

    /**
     * Reference time in milliseconds. launchTime + 86,400,000 is saved in Double's string form, so
     * large values appear in exponent notation and must be read back as a double.
     */
    public final double launchTime;

    public FirstLaunchClickListener(NavigationState intentHolder, SharedPreferences.Editor editor, double launchTime) {
        this.editor = editor;
        this.launchTime = launchTime;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        // With a null editor nothing is saved and the dialog is only dismissed.
        if (this.editor != null) {
            // Postpone by one day (in milliseconds)
            this.editor.putString("first_launch_time", "" + (this.launchTime + 8.64E07));
            this.editor.apply();
        }
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
