/*
 * Routes a dialog button click by kind, casting the untyped target to the object that kind
 * expects. Kinds 9, 13 and 14 receive a DialogClickListener holder whose host, selection and items
 * fields describe a choice list. The clicked index is written into the selection's ChoiceAdapter
 * and then applied to the host screen. Kinds 10 to 12 pass a fresh result handler to the host
 * activity's b.f call. Kind 15 finishes an Activity, and default runs a DialogAction.
 */
package app.chart;

// Roles of DialogButtonListener that only library internals create: PayPal's login, future-payment,
// profile-sharing, payment and confirmation dialogs (kinds 9 to 14), the kind-only constructor,
// and kinds 15 and default (a plain Activity finish and a DialogAction), which nothing in the app
// creates. The served PayPal SDK keeps its own listeners, so they stay out of the build
// (build/excluded.txt).

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;
import com.paypal.android.sdk.payments.LoginActivity;
import com.paypal.android.sdk.payments.PayPalFuturePaymentActivity;
import com.paypal.android.sdk.payments.PayPalProfileSharingActivity;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmActivity;
import java.util.ArrayList;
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

import android.content.DialogInterface;
import android.content.Intent;

final class DialogButtonListenerLibraryRoles implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * The constructor shown does not set target, so it must be assigned before onClick runs.
     * Otherwise every branch fails on a null cast or dereference.
     */
    public Object target;

    /**
     * Only records kind, so the same class serves every role below.
     */
    public DialogButtonListenerLibraryRoles(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Key of the Response2 extra that kinds 13 and 14 update.
        String str = "com.paypal.android.sdk.payments.PaymentConfirmActivity.EXTRA_PAYMENT_INFO";
        // A kind paired with a target of the wrong type throws ClassCastException at that case's
        // first cast.
        switch (this.kind) {
            case 9:
                // Kind 9 stores which on the LoginActivity and in the adapter, then shows
                // items.get(which) in the listener's TextView. which must be a valid index into
                // items, or get throws IndexOutOfBoundsException.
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
                // Kinds 10 to 12 differ only in host type and handler. Kind 10 passes
                // ResultHandler mode 0, kind 11 a CallbackRouter built with 21, and kind 12
                // ResultHandler mode 2.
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
                // Kind 13 sets primaryChoiceIndex on the Response2 read from the intent extra. If
                // that extra is absent, getParcelableExtra yields null and the assignment throws
                // NullPointerException.
                DialogClickListener dialogClickListener2 = (DialogClickListener) this.target;
                ((ChoiceAdapter) dialogClickListener2.selection).selectedPosition = which;
                PaymentConfirmActivity paymentConfirmActivity = (PaymentConfirmActivity) dialogClickListener2.host;
                ArrayList arrayList = (ArrayList) dialogClickListener2.items;
                Intent intent = (Intent) paymentConfirmActivity.g.b;
                ((Response2) intent.getParcelableExtra(str)).primaryChoiceIndex = which;

                ChoiceListeners choiceListeners = paymentConfirmActivity.f;
                PrimaryChoice primaryChoice = (PrimaryChoice) arrayList.get(which);
                HouseSignificatorDialogListener primaryListener = choiceListeners.primaryChoiceListener;
                // The listener is optional. When it is null, the index is still recorded, but
                // nobody is notified.
                if (primaryListener != null) {
                    primaryListener.onSelected(paymentConfirmActivity, primaryChoice);
                }
                return;
            case 14:
                // Kind 14 follows the same steps as kind 13, writing secondaryChoiceIndex and
                // notifying the secondary listener with a SecondaryChoice.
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
            // Default catches every kind not listed above, including 0 to 8, so any such kind
            // needs a DialogAction target.
            default:
                ((DialogAction) this.target).perform();
                return;
        }
    }
}
