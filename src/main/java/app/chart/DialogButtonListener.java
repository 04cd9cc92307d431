package app.chart;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.TextView;

import com.paypal.android.sdk.payments.LoginActivity;
import com.paypal.android.sdk.payments.PayPalFuturePaymentActivity;
import com.paypal.android.sdk.payments.PayPalProfileSharingActivity;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmActivity;
import com.sellara.calrolix.NewHomeActivity.HomePage;
import com.sellara.calrolix.NewSlideScreen.NewSliderActivity;
import com.sellara.calrolix.ProfileSyncActivity.ProfileSync;

import java.util.ArrayList;

import app.sollanix.CalrolixDetailFragment;
import app.callback2.CallbackRouter;
import app.dialog.HouseSignificatorDialogListener;
import app.dispatch2.ChoiceAdapter;
import app.dispatch2.ChoiceListeners;
import app.dispatch2.PrimaryChoice;
import app.dispatch2.SecondaryChoice;
import app.dispatch2.ViewLayouts;
import app.dispatch3.DialogAction;
import app.dispatch3.DialogClickListener;
import app.dispatch3.Response2;
import app.dispatch3.ResultHandler;
import app.navigation.NavigationState;

/**
 * Shared click listener for many dialogs. kind chooses the action and decides which type target
 * must have; a target of another type throws ClassCastException.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public Object target;

    public DialogButtonListener(int kind) {
        this.kind = kind;
    }

    public DialogButtonListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogInterface cancel;
        // Key of the Response2 extra that kinds 13 and 14 update.
        String str = "com.paypal.android.sdk.payments.PaymentConfirmActivity.EXTRA_PAYMENT_INFO";
        switch (this.kind) {
            // Kinds 0 to 6 finish the fragment's host activity and then close the dialog. They act
            // only while activity is set and the fragment is attached. Kinds 2 and 6 do not check
            // isFinishing.
            case 0:
                PanchvargiyaFragment panchvargiyaFragment = (PanchvargiyaFragment) this.target;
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
                if (varshphalFragment.activity != null && !varshphalFragment.isDetached()) {
                    varshphalFragment.activity.finish();
                    cancel = dialog;
                    cancel.cancel();
                    return;
                }
                return;
            case 3:
                VarshphalFragment2 varshphalFragment2 = (VarshphalFragment2) this.target;
                if (varshphalFragment2.activity != null && !varshphalFragment2.isDetached() && !varshphalFragment2.activity.isFinishing()) {
                    varshphalFragment2.activity.finish();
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
                if (calrolixDetailFragment.activity != null && !calrolixDetailFragment.isDetached()) {
                    calrolixDetailFragment.activity.finish();
                    cancel = dialog;
                    // Kind 6 dismisses instead of cancelling, so no cancel listener runs.
                    dialog.dismiss();
                    return;
                }
                return;
            case 7:
                // Kind 7 stores flag_dont_show as true; apply writes it in the background. A null
                // editor just closes the dialog.
                SharedPreferences.Editor editor = (SharedPreferences.Editor) this.target;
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
                // Clears PROFILE_SYNC_FIRST_TIME. It then opens HomePage when a local profile
                // exists, otherwise NewSliderActivity.
                profileSync.appPreferences.edit().putBoolean("PROFILE_SYNC_FIRST_TIME", false).apply();
                boolean hasLocalProfile = profileSync.hasLocalProfile();
                Context applicationContext = profileSync.getApplicationContext();
                if (hasLocalProfile) {
                    profileSync.startActivity(new Intent(applicationContext, HomePage.class));
                } else {
                    profileSync.startActivity(new Intent(applicationContext, NewSliderActivity.class));
                }
                // Finishing takes ProfileSync off the back stack, so Back does not return to it.
                profileSync.finish();
                return;
            case 9:
                DialogClickListener dialogClickListener = (DialogClickListener) this.target;
                ((LoginActivity) dialogClickListener.host).z = which;
                ((ChoiceAdapter) dialogClickListener.selection).selectedPosition = which;
                HouseSignificatorDialogListener houseSignificatorDialogListener = ((LoginActivity) dialogClickListener.host).A.o;
                String item = (String) ((ArrayList) dialogClickListener.items).get(which);
                TextView textView = (TextView) houseSignificatorDialogListener.view;
                textView.setText(item);
                ViewLayouts.setSize(-2, textView, -1);
                // Ellipsizing at the start keeps the end of a long choice visible.
                textView.setEllipsize(TextUtils.TruncateAt.START);
                return;
            case 10:
                PayPalFuturePaymentActivity payPalFuturePaymentActivity = (PayPalFuturePaymentActivity) this.target;
                payPalFuturePaymentActivity.b.f(new ResultHandler(payPalFuturePaymentActivity, 0), true);
                return;
            case 11:
                PayPalProfileSharingActivity payPalProfileSharingActivity = (PayPalProfileSharingActivity) this.target;
                payPalProfileSharingActivity.b.f(new CallbackRouter(payPalProfileSharingActivity, 21), true);
                return;
            case 12:
                PaymentActivity paymentActivity = (PaymentActivity) this.target;
                paymentActivity.b.f(new ResultHandler(paymentActivity, 2), true);
                return;
            case 13:
                DialogClickListener dialogClickListener2 = (DialogClickListener) this.target;
                ((ChoiceAdapter) dialogClickListener2.selection).selectedPosition = which;
                PaymentConfirmActivity paymentConfirmActivity = (PaymentConfirmActivity) dialogClickListener2.host;
                ArrayList arrayList = (ArrayList) dialogClickListener2.items;
                Intent intent = (Intent) paymentConfirmActivity.g.b;
                ((Response2) intent.getParcelableExtra(str)).primaryChoiceIndex = which;

                ChoiceListeners choiceListeners = paymentConfirmActivity.f;
                PrimaryChoice primaryChoice = (PrimaryChoice) arrayList.get(which);
                HouseSignificatorDialogListener primaryListener = choiceListeners.primaryChoiceListener;
                if (primaryListener != null) {
                    primaryListener.onSelected(paymentConfirmActivity, primaryChoice);
                }
                return;
            case 14:
                DialogClickListener dialogClickListener3 = (DialogClickListener) this.target;
                ((ChoiceAdapter) dialogClickListener3.selection).selectedPosition = which;
                PaymentConfirmActivity paymentConfirmActivity2 = (PaymentConfirmActivity) dialogClickListener3.host;
                ArrayList arrayList2 = (ArrayList) dialogClickListener3.items;
                Intent intent2 = (Intent) paymentConfirmActivity2.g.b;
                ((Response2) intent2.getParcelableExtra(str)).secondaryChoiceIndex = which;

                ChoiceListeners choiceListeners2 = paymentConfirmActivity2.f;
                SecondaryChoice secondaryChoice = (SecondaryChoice) arrayList2.get(which);
                HouseSignificatorDialogListener secondaryListener = choiceListeners2.secondaryChoiceListener;
                if (secondaryListener != null) {
                    secondaryListener.onSelected(paymentConfirmActivity2, secondaryChoice);
                }
                return;
            case 15:
                ((Activity) this.target).finish();
                return;
            default:
                ((DialogAction) this.target).perform();
                return;
        }
    }

    /**
     * This constructor always uses kind 7; navigationState is not stored.
     */
    public DialogButtonListener(NavigationState navigationState, SharedPreferences.Editor editor) {
        this.kind = 7;
        this.target = editor;
    }
}
