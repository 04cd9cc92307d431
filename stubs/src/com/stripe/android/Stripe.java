// Stand-in for com.stripe.android.Stripe (Stripe Android SDK, not served here). Billing is not
// rebuilt: a confirmed payment (StripeKt.confirmPaymentIntent) comes back unpaid, status
// RequiresPaymentMethod, as after a declined card; PaymentSheet answers Canceled. Only a test's own
// call to answerPaidForTest(true) makes them answer paid (Succeeded / Completed).
package com.stripe.android;

import android.content.Context;

public class Stripe {

    private static boolean answerPaid;

    public Stripe(Context context, String publishableKey) {
    }

    /** Test hook: true makes later Stripe payments answer paid, false restores unpaid. */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    /** Whether the test hook is set (read by this stand-in's payment calls). */
    public static boolean answersPaid() {
        return answerPaid;
    }
}
