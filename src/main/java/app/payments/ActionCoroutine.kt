/*
 * Runs the task picked by taskId; task 13 opens the unsuccessful-payment report screen and closes
 * the calling activity.
 */
package app.payments

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.ComponentActivity
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.PaymentReportUnSuccessScreen

internal class ActionCoroutine(
    private val taskId: Int,
    private val payload: Any?,
) {

    @Throws(Exception::class)
    suspend operator fun invoke(): Any? {
        when (taskId) {
            13 -> {
                // Throws if payload is null or not a Context.
                val context = payload as Context
                val intent = Intent(context, PaymentReportUnSuccessScreen::class.java)
                // Reuses an existing instance of the screen, clearing activities above it.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                Log.d("FullWalletPayment_LOG", "Starting PaymentReportUnSuccessScreen with chatSessionId: null")
                context.startActivity(intent)
                (context as? ComponentActivity)?.finish()
            }
        }
        // Other ids do nothing and also return Unit.
        return Unit
    }
}
