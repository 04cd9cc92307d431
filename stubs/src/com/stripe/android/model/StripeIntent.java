// Stand-in for com.stripe.android.model.StripeIntent (Stripe Android SDK, not served here): the
// status of a payment.
package com.stripe.android.model;

public interface StripeIntent {

    Status getStatus();

    enum Status {
        RequiresPaymentMethod,
        Succeeded
    }
}
