/*
 * Adapts a payment activity's response handler into a Kotlin Function1. A payment flow can then
 * report its result through one callback type whichever gateway activity is in use. invoke casts
 * its single argument to PaymentModel.PaymentResponse and hands it to the static handler matching
 * the selector.
 */
package com.sellara.calrolix.chatFirestore.astroChat.paymentModes;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function1;

public final class PaymentResponseHandler implements Function1 {
    // 0: Paytm, 1: Razorpay, otherwise Stripe
    public final int selector;
    public final ComponentActivity gateway;

    public PaymentResponseHandler(ComponentActivity componentActivity, int i) {
        this.selector = i;
        this.gateway = componentActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.selector;
        ComponentActivity componentActivity = this.gateway;
        switch (i) {
            case 0:
                return PaytmPG.handlePaymentResponse((PaytmPG) componentActivity, (PaymentModel.PaymentResponse) obj);
            case 1:
                return RazorpayPG.handlePaymentResponse((RazorpayPG) componentActivity, (PaymentModel.PaymentResponse) obj);
            // Any selector besides 0 and 1 is treated as Stripe.
            default:
                return StripePG.handlePaymentResponse((StripePG) componentActivity, (PaymentModel.PaymentResponse) obj);
        }
    }
}
