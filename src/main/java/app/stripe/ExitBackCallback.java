/*
 * Back-press handler shared by two activities, with mode choosing which one. Mode 0 treats the
 * activity as the Financial Connections lite sheet and asks the user to confirm leaving in an
 * AlertDialog. Any other mode treats it as the 3DS2 ChallengeActivity and forwards the back press
 * to it. The callback is enabled from construction.
 */
package app.stripe;

import app.dialogs.ExitClickListener;

import android.app.AlertDialog;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import com.stripe.android.financialconnections.lite.FinancialConnectionsSheetLiteActivity;
import com.stripe.android.stripe3ds2.views.ChallengeActivity;

import profile.dialogs.DismissClickListener;

public final class ExitBackCallback extends OnBackPressedCallback {
    public final int mode;
    public final ComponentActivity activity;

    public ExitBackCallback(ComponentActivity componentActivity, int i) {
        // Passing true makes the callback enabled, so it intercepts back presses as soon as it is
        // registered.
        super(true);
        this.mode = i;
        this.activity = componentActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.mode) {
            case 0:
                // The cast throws ClassCastException if mode 0 is paired with any other activity.
                FinancialConnectionsSheetLiteActivity dordeVikSheetLiteActivity = (FinancialConnectionsSheetLiteActivity) this.activity;
                // The dialog is cancelable, so back dismisses it as well as the buttons. Confirm
                // goes to ExitClickListener and cancel goes to DismissClickListener.
                new AlertDialog.Builder(dordeVikSheetLiteActivity).setTitle(StringIds.stripe_fc_lite_exit_title).setMessage(StringIds.stripe_fc_lite_exit_message).setCancelable(true).setPositiveButton(StringIds.stripe_fc_lite_exit_confirm, new ExitClickListener(dordeVikSheetLiteActivity, 2)).setNegativeButton(StringIds.stripe_fc_lite_exit_cancel, new DismissClickListener(6)).create().show();
                break;
            default:
                ((ChallengeActivity) this.activity).C().d(s8.c.a);
                break;
        }
    }
}
