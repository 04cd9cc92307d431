/*
 * Runs UI work for DailyNakshatraFragment, chosen by kind. Kind 0 swaps the progress bar for the
 * card view once loading ends. Any other kind builds a cancelable dialog whose two buttons are
 * DialogClickListener instances holding this runnable, so they can reach the same fragment.
 */
package calrolix.daily;

import android.app.AlertDialog;
import android.view.View;

import com.sellara.calrolix.R;

public final class LoadingDialogRunnable implements Runnable {
    public final DailyNakshatraFragment fragment;
    public final int kind;

    public LoadingDialogRunnable(DailyNakshatraFragment dailyNakshatraFragment, int i) {
        this.kind = i;
        this.fragment = dailyNakshatraFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                DailyNakshatraFragment dailyNakshatraFragment = this.fragment;
                // This touches views, so the runnable must run on the main thread after
                // progressBar and cardView have been set.
                dailyNakshatraFragment.progressBar.setVisibility(View.GONE);
                dailyNakshatraFragment.cardView.setVisibility(View.VISIBLE);
                break;
            default:
                DailyNakshatraFragment dailyNakshatraFragment2 = this.fragment;
                if (dailyNakshatraFragment2.activity == null) {
                    break;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(dailyNakshatraFragment2.getContext());
                builder.setMessage(dailyNakshatraFragment2.activity.getResources().getString(R.string.please_share_calrolix));
                // Cancelable, so the back key dismisses the dialog without running either button
                // listener.
                builder.setCancelable(true);
                // The positive button gets kind 0, which finishes the activity; the negative
                // button gets kind 1, which reloads the prediction.
                builder.setPositiveButton(dailyNakshatraFragment2.activity.getResources().getString(R.string.action_share_dialog), new DialogClickListener(this, 0));
                builder.setNegativeButton(dailyNakshatraFragment2.activity.getResources().getString(R.string.cancel_upper_case), new DialogClickListener(this, 1));
                AlertDialog alertDialogCreate = builder.create();
                // The dialog is built only while the activity exists and shown only while the
                // fragment isn't detached and the activity isn't finishing.
                if (dailyNakshatraFragment2.activity != null && !dailyNakshatraFragment2.isDetached() && !dailyNakshatraFragment2.activity.isFinishing()) {
                    alertDialogCreate.show();
                    break;
                }
                break;
        }
    }
}
