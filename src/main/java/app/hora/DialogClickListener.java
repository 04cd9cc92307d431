/*
 * Handles dialog button clicks for a LagnaTableFragment. Kind 0 opens HomePage with
 * FLAG_ACTIVITY_CLEAR_TOP, so an existing HomePage in the task comes forward and the activities
 * above it close; any other kind posts the panchang_lagna_table request again, with the fragment
 * as its callback. Both cases cancel the dialog afterwards.
 */
package app.hora;

import android.content.DialogInterface;
import android.content.Intent;

import app.analytics.tasks.ActionRunnable;
import app.astro.api.ApiClient;

import com.sellara.calrolix.NewHomeActivity.HomePage;
import com.sellara.calrolix.newpanchang.NewPanchang;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ActionRunnable task;

    public DialogClickListener(ActionRunnable task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        switch (kind) {
            case 0:
                // task.target must be a LagnaTableFragment in every kind, or the cast throws.
                LagnaTableFragment newCalrolix = (LagnaTableFragment) task.target;
                Intent intent = new Intent(newCalrolix.getActivity(), HomePage.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                newCalrolix.startActivity(intent);

                dialog.cancel();


                break;
            default:
                LagnaTableFragment tableFragment = (LagnaTableFragment) task.target;
                new ApiClient().postEndpoint(tableFragment
                        , "panchang_lagna_table"
                        , ((NewPanchang) tableFragment.getActivity()).panchangRequest);

                dialog.cancel();

                break;


        }
    }
}
