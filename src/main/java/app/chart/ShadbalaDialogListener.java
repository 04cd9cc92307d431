/*
 * Handles the buttons of the error dialog built by ShadbalaObserver: kind 0 finishes the host
 * activity and then cancels the dialog, and any other kind only cancels it. Both act only while
 * the fragment has an activity, is attached, and that activity is not finishing.
 */
package app.chart;

import android.content.DialogInterface;

public final class ShadbalaDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ShadbalaFragment owner;

    public ShadbalaDialogListener(ShadbalaFragment shadbalaFragment, int kind) {
        this.kind = kind;
        this.owner = shadbalaFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (this.kind == 0) {
            if (this.owner.activity != null && !this.owner.isDetached() && !this.owner.activity.isFinishing()) {
                this.owner.activity.finish();
                dialogInterface.cancel();
            }
        } else if (this.owner.activity != null && !this.owner.isDetached() && !this.owner.activity.isFinishing()) {
            dialogInterface.cancel();
        }
    }
}
