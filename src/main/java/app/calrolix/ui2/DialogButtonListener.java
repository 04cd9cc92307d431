/*
 * Handles a dialog button for the ascendant report. It reaches the AscendantReportFragment through
 * holder.target, a ResultHandler whose own target is the fragment. Mode 0 finishes the host
 * activity, and any other mode posts the report request again with the same listener and
 * parameters.
 */
package app.calrolix.ui2;

import android.content.DialogInterface;

import app.astro.api.ActionRunnable;
import app.dispatch3.ResultHandler;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ActionRunnable holder;

    public DialogButtonListener(ActionRunnable actionRunnable, int mode) {
        this.mode = mode;
        this.holder = actionRunnable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                ActionRunnable actionRunnable = this.holder;
                // Finishes only when the host activity is set, the fragment is not detached and
                // the activity is not already finishing; otherwise the click leaves the dialog
                // open and does nothing.
                if (((AscendantReportFragment) ((ResultHandler) actionRunnable.target).target).hostActivity != null && !((AscendantReportFragment) ((ResultHandler) actionRunnable.target).target).isDetached() && !((AscendantReportFragment) ((ResultHandler) actionRunnable.target).target).hostActivity.isFinishing()) {
                    ((AscendantReportFragment) ((ResultHandler) actionRunnable.target).target).hostActivity.finish();
                    dialogInterface.cancel();
                    break;
                }
                break;
            default:
                AscendantReportFragment ascendantReportFragment = (AscendantReportFragment) ((ResultHandler) this.holder.target).target;
                // Reuses the fragment's stored request and listener, so the retry sends the same
                // birth parameters to the same endpoint as the first request.
                ascendantReportFragment.apiClient.postEndpoint(ascendantReportFragment.reportListener, "general_ascendant_report", ascendantReportFragment.report);
                dialogInterface.cancel();
                break;
        }
    }
}
