package app.support3;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.rating.NavigationState;

/**
 * Handles a dialog choice that postpones the first-launch prompt.
 */
public final class FirstLaunchClickListener implements DialogInterface.OnClickListener {
    public final SharedPreferences.Editor editor;

    public final double launchTime;

    public FirstLaunchClickListener(NavigationState intentHolder, SharedPreferences.Editor editor, double launchTime) {
        this.editor = editor;
        this.launchTime = launchTime;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        double d = this.launchTime;
        SharedPreferences.Editor editor2 = this.editor;
        if (editor2 != null) {
            // Postpone by one day (in milliseconds)
            editor2.putString("first_launch_time", "" + (d + 8.64E07));
            editor2.apply();
        }
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
