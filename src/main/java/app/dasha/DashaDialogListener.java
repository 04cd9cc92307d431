/*
 * Handles a dialog button press for a YoginiDashaFragment, with the action fixed by actionType at
 * construction: 0 opens HomePage, and any other value reloads the fragment's data and closes the
 * dialog.
 */
package app.dasha;

import android.content.DialogInterface;
import android.content.Intent;

import com.sellara.calrolix.NewHomeActivity.HomePage;

public final class DashaDialogListener implements DialogInterface.OnClickListener {

    /**
     * 0 selects the go-home action; every other value selects reload.
     */
    public final int actionType;
    public final YoginiDashaFragment fragment;

    public DashaDialogListener(YoginiDashaFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (actionType) {
            case 0:
                YoginiDashaFragment yoginiFragment = fragment;
                // Starting an activity needs a live host, so when the fragment is detached or its
                // activity is finishing nothing happens and the dialog stays open.
                if (yoginiFragment.activity != null && !yoginiFragment.isDetached() && !yoginiFragment.activity.isFinishing()) {
                    yoginiFragment.startActivity(new Intent(yoginiFragment.getActivity(), HomePage.class));
                    dialog.cancel();
                }
                return;
            default:
                fragment.loadData();
                dialog.cancel();
                return;
        }

    }
}
