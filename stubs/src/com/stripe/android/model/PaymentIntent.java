// Stand-in for com.stripe.android.model.PaymentIntent (Stripe Android SDK, not served here): a
// payment as Stripe answers it after a confirmation.
package com.stripe.android.model;

public final class PaymentIntent implements StripeIntent {

    private final String id;
    private final String clientSecret;
    private final Status status;

    public PaymentIntent(String id, String clientSecret, Status status) {
        this.id = id;
        this.clientSecret = clientSecret;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
