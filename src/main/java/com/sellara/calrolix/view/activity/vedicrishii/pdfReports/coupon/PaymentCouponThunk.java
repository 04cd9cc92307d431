/*
 * Implements Function0 by switching on variant. Variant 0 forwards callback and state to
 * onApplyButtonClick, and any other value forwards them to onCouponCardClick. The same two fields
 * are shared by both handlers.
 */
package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

// Shared Function0 for the coupon screen: variant 0 handles the apply button, others the coupon card
public final class PaymentCouponThunk implements Function0 {
    public final int variant;
    public final Function0 callback;
    public final MutableState state;

    /**
     * Argument order is callback, state, variant, so the variant comes last.
     */
    public PaymentCouponThunk(Function0 function0, MutableState mutableState, int i) {
        this.variant = i;
        this.callback = function0;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return PaymentCouponKt.onApplyButtonClick(this.callback, this.state);
            default:
                return PaymentCouponKt.onCouponCardClick(this.callback, this.state);
        }
    }
}
