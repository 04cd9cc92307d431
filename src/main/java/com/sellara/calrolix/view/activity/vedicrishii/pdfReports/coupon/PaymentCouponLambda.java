/*
 * Implements Function1 by switching on variant. Variant 0 passes the argument as a String to
 * validateCouponCode, together with list and target cast to PaymentCoupon. Any other variant
 * passes the argument as a DrawScope to drawConfettiParticles, together with list and target cast
 * to List.
 */
package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Shared Function1 for the coupon screen: variant 0 validates a coupon code, others draw confetti
public final class PaymentCouponLambda implements Function1 {
    public final int variant;
    public final List list;
    /**
     * Its runtime type must match the variant, PaymentCoupon for 0 and List otherwise, or invoke
     * throws ClassCastException.
     */
    public final Object target;

    /**
     * Argument order is list, variant, target, which differs from the field order.
     */
    public PaymentCouponLambda(List list, int i, Object obj) {
        this.variant = i;
        this.list = list;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return PaymentCoupon$onCreate$1$1.validateCouponCode(this.list, (PaymentCoupon) this.target, (String) obj);
            default:
                return PartyAnimationKt.drawConfettiParticles(this.list, (List) this.target, (DrawScope) obj);
        }
    }
}
