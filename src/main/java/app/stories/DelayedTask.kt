/*
 * Runs one of several timed callbacks on a target, chosen by the integer kind fixed at
 * construction. Kind 0 counts a tick on a dialog and hands follow-up work to the main thread. Kind
 * 1 forwards a payment callback's fields as a new processing step. Kinds 2 to 4 call into a
 * payment activity reached through the target, and any other kind treats the target itself as a
 * payment-method activity. TimerTask.run executes on the Timer's own thread, so the UI-bound
 * branch checks the current looper first.
 */
package app.stories

import android.os.Looper
import app.callback2.CallbackRouter
import app.dispatch2.ChartFragment
import app.dispatch2.HouseAspectsDialogListener
import app.dispatch2.PaymentCallback
import app.dispatch2.ProcessingStep
import app.dispatch3.BillingCallback
import app.dispatch3.ResultHandler
import app.tasks.DispatchRunnable
import com.paypal.android.sdk.payments.PayPalFuturePaymentActivity
import com.paypal.android.sdk.payments.PayPalProfileSharingActivity
import com.paypal.android.sdk.payments.PaymentActivity
import com.paypal.android.sdk.payments.PaymentConfirmActivity
import com.paypal.android.sdk.payments.PaymentMethodActivity
import java.util.TimerTask

/**
 * kind picks the branch in run, and target must have the type that branch casts to; a mismatch
 * throws ClassCastException on the timer thread.
 */
class DelayedTask(@JvmField val target: Any, @JvmField val kind: Int) : TimerTask() {
    override fun run() {
        when (kind) {
            0 -> {
                val dialog = target as BaseDialog
                // The count is raised on the calling thread before the action is built or posted,
                // so it changes even when the action runs later.
                ++dialog.elapsed

                val action = DispatchRunnable(dialog, 5)

                // Runs directly on the main thread, otherwise posts to the dialog's handler
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    action.run()
                } else {
                    dialog.lazyHandler.value.post(action)
                }

            }
            1 -> {
                val callback = target as PaymentCallback
                ChartFragment.enabled
                val step = ProcessingStep()
                step.service = callback.service
                step.label = callback.label
                step.handler = callback.handler
                // The step only copies service, label and handler from the callback; nothing else
                // is carried over.
                HouseAspectsDialogListener.instance.submit(step)
            }
            2 -> {
                val activity = (target as ResultHandler).activity as PayPalFuturePaymentActivity
                PayPalFuturePaymentActivity.e
                activity.a()
            }
            3 ->
                PayPalProfileSharingActivity.a((target as CallbackRouter).activity as PayPalProfileSharingActivity)
            4 -> {
                val activity = (target as ResultHandler).activity as PaymentActivity
                PaymentActivity.e_2
                activity.a()
            }
            else -> {
                (target as PaymentMethodActivity) .run {
                    // Dialog 3 is removed before the confirm screen is started from this activity.
                    removeDialog(3)
                    PaymentConfirmActivity.b(this, BillingCallback.PayPal, null, i.c_2, false)
                }
            }
        }
    }
}
