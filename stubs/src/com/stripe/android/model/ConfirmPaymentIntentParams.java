// Stand-in for com.stripe.android.model.ConfirmPaymentIntentParams (Stripe Android SDK, not served
// here): which PaymentIntent (by its client secret) to confirm with a card.
package com.stripe.android.model;

public final class ConfirmPaymentIntentParams {

    private final String clientSecret;

    private ConfirmPaymentIntentParams(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public static ConfirmPaymentIntentParams createWithPaymentMethodCreateParams(
            PaymentMethodCreateParams paymentMethodCreateParams, String clientSecret) {
        return new ConfirmPaymentIntentParams(clientSecret);
    }

    public String getClientSecret() {
        return clientSecret;
    }
}
