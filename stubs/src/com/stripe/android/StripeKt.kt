// Stand-in for the Stripe Android SDK's coroutine call Stripe.confirmPaymentIntent (not served
// here): answers the PaymentIntent unpaid (RequiresPaymentMethod) unless a test set
// Stripe.answerPaidForTest(true).
package com.stripe.android

import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.StripeIntent

suspend fun Stripe.confirmPaymentIntent(
    confirmPaymentIntentParams: ConfirmPaymentIntentParams,
    idempotencyKey: String? = null,
    expand: List<String> = emptyList()
): PaymentIntent = PaymentIntent(
    confirmPaymentIntentParams.clientSecret.substringBefore("_secret"),
    confirmPaymentIntentParams.clientSecret,
    if (Stripe.answersPaid()) StripeIntent.Status.Succeeded else StripeIntent.Status.RequiresPaymentMethod
)
