/*
 * Acts on the MoonBiorhythmFragment reached through owner.target and touches its views, so it must
 * run on the main thread. The dialog branch wires its buttons to DialogButtonListener with modes 0
 * and 1.
 */
package calrolix.daily;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.sellara.calrolix.R;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.view.TaskDispatcher;

/**
 * Runs against the MoonBiorhythmFragment held in owner.target. Mode 0 swaps the loader for the
 * content; any other mode shows the "calrolix not found" dialog.
 */
public final class DialogOrVisibilityTask implements Runnable {
    public final int mode;
    public final TaskDispatcher owner;

    public DialogOrVisibilityTask(TaskDispatcher owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((MoonBiorhythmFragment) this.owner.target).progressBar.setVisibility(View.GONE);
                ((MoonBiorhythmFragment) this.owner.target).content.setVisibility(View.VISIBLE);
                return;
            default:
                MoonBiorhythmFragment moonBiorhythmFragment = (MoonBiorhythmFragment) this.owner.target;
                // Without an activity there is no window to build a dialog for, so nothing is
                // shown.
                if (moonBiorhythmFragment.activity == null) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(((MoonBiorhythmFragment) this.owner.target).activity);
                // The message text comes from the application context, while the button labels
                // come from the activity.
                builder.setMessage(AnalyticsApplication.appContext.getResources().getString(R.string.calrolix_not_found));
                builder.setCancelable(true);
                // The positive (create) button maps to listener mode 0, which finishes the
                // activity. The negative (cancel) button maps to mode 1, which repeats the
                // request.
                builder.setPositiveButton(moonBiorhythmFragment.activity.getResources().getString(R.string.create), new DialogButtonListener(this, 0));
                builder.setNegativeButton(moonBiorhythmFragment.activity.getResources().getString(R.string.cancel), new DialogButtonListener(this, 1));
                Dialog alertDialog = builder.create();
                if (((MoonBiorhythmFragment) this.owner.target).activity != null) {
                    try {
                        // Showing a dialog for a detached fragment or a finishing activity can
                        // throw a window error. These checks and the catch keep such a failure
                        // from escaping run, and in that case the dialog is simply not shown.
                        if (!moonBiorhythmFragment.isDetached()) {
                            if (!((MoonBiorhythmFragment) this.owner.target).activity.isFinishing()) {
                                alertDialog.show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
        }
    }
}
