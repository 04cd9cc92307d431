/*
 * Runs the action for a dialog button on the object stored as target, with the action chosen by
 * the kind given at construction. Kinds 0 to 6 cast the target to a specific fragment and, if its
 * host activity can still be used, finish that activity and close the dialog. Kind 7 saves a
 * "don't show" flag through a preferences editor, and kind 8 clears a first-run flag and routes to
 * one of two screens. The target's runtime type must match the kind, or the cast throws
 * ClassCastException.
 */
package app.chart;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.sellara.calrolix.NewHomeActivity.HomePage;
import com.sellara.calrolix.NewSlideScreen.NewSliderActivity;
import com.sellara.calrolix.ProfileSyncActivity.ProfileSync;


import app.sollanix.CalrolixDetailFragment;
import app.rating.NavigationState;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Untyped holder whose real type depends on kind: a fragment for 0 to 6, a
     * SharedPreferences.Editor for 7, and a ProfileSync activity for 8.
     */
    public Object target;

    public DialogButtonListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogInterface cancel;
        // Kinds outside 0 to 8 match no case, so the listener does nothing for them.
        switch (this.kind) {
            case 0:
                PanchvargiyaFragment panchvargiyaFragment = (PanchvargiyaFragment) this.target;
                // The activity is finished before the dialog is cancelled. When the guard fails
                // nothing happens, so a detached fragment or a finishing activity is left alone.
                if (panchvargiyaFragment.activity != null && !panchvargiyaFragment.isDetached() && !panchvargiyaFragment.activity.isFinishing()) {
                    panchvargiyaFragment.activity.finish();
                    cancel = dialog;
                    cancel.cancel();
                    return;
                }
                return;
            case 1:
                SahamPointFragment sahamPointFragment = (SahamPointFragment) this.target;
                if (sahamPointFragment.activity != null && !sahamPointFragment.isDetached() && !sahamPointFragment.activity.isFinishing()) {
                    sahamPointFragment.activity.finish();
                    cancel = dialog;
                    cancel.cancel();
                    return;
                }
                return;
            case 2:
                VarshphalFragment varshphalFragment = (VarshphalFragment) this.target;
                // This guard has no isFinishing test, so finish() runs even when the activity is
                // already finishing.
                if (varshphalFragment.activity != null && !varshphalFragment.isDetached()) {
                    varshphalFragment.activity.finish();
                    cancel = dialog;
                    cancel.cancel();
                    return;
                }
                return;
            case 3:
                VarshphalMonthFragment varshphalMonthFragment = (VarshphalMonthFragment) this.target;
                if (varshphalMonthFragment.activity != null && !varshphalMonthFragment.isDetached() && !varshphalMonthFragment.activity.isFinishing()) {
                    varshphalMonthFragment.activity.finish();
                    cancel = dialog;
                    cancel.cancel();
                    return;
                }
                return;
            case 4:
                VarshphalPlanetFragment varshphalPlanetFragment = (VarshphalPlanetFragment) this.target;
                if (varshphalPlanetFragment.activity != null && !varshphalPlanetFragment.isDetached() && !varshphalPlanetFragment.activity.isFinishing()) {
                    varshphalPlanetFragment.activity.finish();
                    cancel = dialog;
                    cancel.cancel();
                    return;
                }
                return;
            case 5:
                VarshphalYearFragment varshphalYearFragment = (VarshphalYearFragment) this.target;
                if (varshphalYearFragment.activity != null && !varshphalYearFragment.isDetached() && !varshphalYearFragment.activity.isFinishing()) {
                    varshphalYearFragment.activity.finish();
                    cancel = dialog;
                    cancel.cancel();
                    return;
                }
                return;
            case 6:
                CalrolixDetailFragment calrolixDetailFragment = (CalrolixDetailFragment) this.target;
                // As in kind 2, the guard has no isFinishing test. The dialog is dismissed rather
                // than cancelled, so its cancel listener is not called.
                if (calrolixDetailFragment.activity != null && !calrolixDetailFragment.isDetached()) {
                    calrolixDetailFragment.activity.finish();
                    cancel = dialog;
                    dialog.dismiss();
                    return;
                }
                return;
            case 7:
                SharedPreferences.Editor editor = (SharedPreferences.Editor) this.target;
                // With a null editor no flag is saved, but the dialog is still dismissed below.
                if (editor != null) {
                    editor.putBoolean("flag_dont_show", true);
                    cancel = dialog;
                    editor.apply();
                } else {
                    cancel = dialog;
                }
                if (cancel != null) {
                    cancel.dismiss();
                    return;
                }
                return;
            case 8:
                ProfileSync profileSync = (ProfileSync) this.target;
                // The first-run flag is set to false with apply(), which writes asynchronously,
                // before the next screen is started.
                profileSync.appPreferences.edit().putBoolean("PROFILE_SYNC_FIRST_TIME", false).apply();
                boolean hasLocalProfile = profileSync.hasLocalProfile();
                Context applicationContext = profileSync.getApplicationContext();
                // Goes to HomePage when a local profile exists and to NewSliderActivity otherwise.
                // Both intents are built with the application context.
                if (hasLocalProfile) {
                    profileSync.startActivity(new Intent(applicationContext, HomePage.class));
                } else {
                    profileSync.startActivity(new Intent(applicationContext, NewSliderActivity.class));
                }
                // Finishing ProfileSync removes it from the back stack, so pressing back does not
                // return to it.
                profileSync.finish();
                return;
        }
    }

    /**
     * The navigation state argument is not stored. This form always builds a kind 7 listener
     * around the given editor.
     */
    public DialogButtonListener(NavigationState navigationState, SharedPreferences.Editor editor) {
        this.kind = 7;
        this.target = editor;
    }
}
