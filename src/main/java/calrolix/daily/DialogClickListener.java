/*
 * Handles both buttons of the dialog built by LoadingDialogRunnable, reaching the fragment through
 * that runnable. Kind 0 finishes the host activity; any other kind reloads today's prediction.
 */
package calrolix.daily;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final LoadingDialogRunnable parent;

    public DialogClickListener(LoadingDialogRunnable loadingDialogRunnable, int i) {
        this.kind = i;
        this.parent = loadingDialogRunnable;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                DailyNakshatraFragment dailyNakshatraFragment = this.parent.fragment;
                // If the activity is gone, the fragment is detached or the activity is already
                // finishing, this returns without cancelling the dialog.
                if (dailyNakshatraFragment.activity == null || dailyNakshatraFragment.isDetached() || this.parent.fragment.activity.isFinishing()) {
                    return;
                }
                this.parent.fragment.activity.finish();
                dialogInterface.cancel();
                return;
            default:
                DailyNakshatraFragment dailyNakshatraFragment2 = this.parent.fragment;
                // A null period requests the same prediction that the daily tab requests in
                // PredictionTabCheckListener.
                dailyNakshatraFragment2.loadPrediction(dailyNakshatraFragment2.profile, null);
                dialogInterface.cancel();
                return;
        }
    }
}
