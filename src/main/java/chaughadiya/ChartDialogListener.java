package chaughadiya;

import android.content.DialogInterface;
import android.content.Intent;

import app.analytics.tasks.ActionRunnable;
import app.hora.ChartFragment;

import com.sellara.calrolix.NewHomeActivity.HomePage;

/**
 * Buttons of the hora tab's error dialog (ActionRunnable 28): 0 returns to HomePage, any other
 * value asks for the horas again. Both close the dialog.
 */
public final class ChartDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ActionRunnable host;

    public ChartDialogListener(ActionRunnable host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        ChartFragment fragment = (ChartFragment) host.target;
        if (mode == 0) {
            fragment.startActivity(new Intent(fragment.getActivity(), HomePage.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            fragment.loadHora();
        }
        dialogInterface.cancel();
    }
}
