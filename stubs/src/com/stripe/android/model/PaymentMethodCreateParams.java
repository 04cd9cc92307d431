// Stand-in for com.stripe.android.model.PaymentMethodCreateParams (Stripe Android SDK, not served
// here): the card a payment is confirmed with, made by CardMultilineWidget from a filled-in form.
package com.stripe.android.model;

public final class PaymentMethodCreateParams {
}
