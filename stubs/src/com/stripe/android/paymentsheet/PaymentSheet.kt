// Stand-in for com.stripe.android.paymentsheet.PaymentSheet and its result types (Stripe Android
// SDK, not served here). Billing is not rebuilt: presenting the sheet shows no payment form and the
// result, delivered on the main thread, is Canceled (the user closed it), unless a test set
// Stripe.answerPaidForTest(true): then Completed.
package com.stripe.android.paymentsheet

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import com.stripe.android.Stripe

class PaymentSheet(activity: ComponentActivity, private val callback: PaymentSheetResultCallback) {

    class Configuration(val merchantDisplayName: String)

    fun presentWithPaymentIntent(paymentIntentClientSecret: String, configuration: Configuration? = null) {
        val result = if (Stripe.answersPaid()) PaymentSheetResult.Completed else PaymentSheetResult.Canceled
        Handler(Looper.getMainLooper()).post { callback.onPaymentSheetResult(result) }
    }
}

fun interface PaymentSheetResultCallback {
    fun onPaymentSheetResult(paymentSheetResult: PaymentSheetResult)
}

sealed class PaymentSheetResult {
    object Completed : PaymentSheetResult()
    object Canceled : PaymentSheetResult()
    class Failed(val error: Throwable) : PaymentSheetResult()
}
