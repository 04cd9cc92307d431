/*
 * Runs one click action chosen by the type code, on whatever object target holds. Each case casts
 * target to its own class without checking, so target must be set to the class that matches type
 * before any click arrives. The only constructor sets type to 15, which closes the target screen.
 */
package com.sellara.calrolix.view;

// Roles of ClickHandler (same type codes) that only library internals or missing screens create:
// 9 card.io's CardIOActivity, 15 PayPal's FuturePaymentInfoActivity (the no-argument
// constructor), 17 Paytm's PaytmPGActivity header back button, 27 Material's bottom-sheet
// touch-outside view, and 23/24 the TalkToAstrologer screens, which no file holds and no job
// reaches. The served libraries keep their own listeners for these, so they stay out of the
// build (build/excluded.txt) with those internals.

import android.content.Intent;
import android.content.res.TypedArray;
import com.paypal.android.sdk.payments.FuturePaymentInfoActivity;
import com.paytm.pgsdk.PaytmPGActivity;
import com.sellara.calrolix.TalkToAstrologer.AStroProfileActivity;
import com.sellara.calrolix.TalkToAstrologer.TalkToAStrologerCreateOrder;
import com.sellara.calrolix.utils.WebView;
import io.card.payment.CardIOActivity;
import dialogs.DialogWindowHelper;
import app.handlers.ErrorUtils;

final class ClickHandlerLibraryRoles {
    /**
     * Selects the branch in onClick; it is final, so the branch cannot change after construction.
     */
    public final int type;
    /**
     * If this object's class does not match the type, the cast in onClick throws
     * ClassCastException when the view is clicked.
     */
    public Object target;

    public ClickHandlerLibraryRoles() {
        this.type = 15;
    }

    /**
     * A type with no matching case drops out of the switch, and the click does nothing.
     */
    public final void onClick(android.view.View view) {
        switch (this.type) {
            case 9:
                CardIOActivity cardIOActivity = (CardIOActivity) this.target;
                String str = CardIOActivity.EXTRA_NO_CAMERA;
                cardIOActivity.d();
                return;

            case 15:
                FuturePaymentInfoActivity futurePaymentInfoActivity = (FuturePaymentInfoActivity) this.target;
                futurePaymentInfoActivity.finish();
                return;

            case 17:
                ErrorUtils.logDebug("User pressed back button which is present in Header Bar.");
                PaytmPGActivity paytmPGActivity = (PaytmPGActivity) this.target;
                int i7 = PaytmPGActivity.y;
                paytmPGActivity.A();
                return;

            case 23:
                ((AStroProfileActivity) this.target).finish();
                return;
            // The target here is a holder whose c_2 field is the order screen.
            case 24:
                android.support.v4.media.a_2 holder = (android.support.v4.media.a_2) this.target;
                // Opens WebView with the order's phone field as samplePdfUrl and type "pdf", then
                // finishes the order screen so back does not return to it.
                Intent intent3 = new Intent((TalkToAStrologerCreateOrder) holder.c_2, WebView.class);
                intent3.putExtra("samplePdfUrl", ((TalkToAStrologerCreateOrder) holder.c_2).phone);
                intent3.putExtra("type", "pdf");
                ((TalkToAStrologerCreateOrder) holder.c_2).startActivity(intent3);
                ((TalkToAStrologerCreateOrder) holder.c_2).finish();
                return;

            // Cancels only if the dialog is enabled and showing, and its theme allows cancel on
            // touch outside.
            case 27:
                DialogWindowHelper dialogWindowHelper = (DialogWindowHelper) this.target;
                if (dialogWindowHelper.enabled && dialogWindowHelper.isShowing()) {
                    // The theme attribute is read once and cached in cancelOnTouchOutside. If the
                    // theme lacks it, the value defaults to true.
                    if (!dialogWindowHelper.attributesRead) {
                        TypedArray obtainStyledAttributes = dialogWindowHelper.getContext().obtainStyledAttributes(new int[]{16843611});
                        dialogWindowHelper.cancelOnTouchOutside = obtainStyledAttributes.getBoolean(0, true);
                        obtainStyledAttributes.recycle();
                        dialogWindowHelper.attributesRead = true;
                    }
                    if (dialogWindowHelper.cancelOnTouchOutside) {
                        dialogWindowHelper.cancel();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
