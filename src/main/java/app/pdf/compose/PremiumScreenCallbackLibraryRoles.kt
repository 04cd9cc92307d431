package app.pdf.compose

// Roles of PremiumScreenCallback that only library internals, or classes no file holds, create:
// the card-scan activity result of the payment sheet (app.cardscan's PaymentScanSession,
// ScannedCard, PaymentScanResult, Google Pay's PaymentCardRecognitionResult) and the dialog and
// scroll toggles of form.ui's DialogToggleHandler and ScrollToggleHandler. They stay out of the
// build (build/excluded.txt).

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import app.analytics.tasks.ScanException
import app.cardscan.PaymentScanResult
import app.cardscan.PaymentScanSession
import app.cardscan.ScannedCard
import com.google.android.gms.wallet.PaymentCardRecognitionResult
import form.ui.DialogToggleHandler
import form.ui.ScrollToggleHandler

/**
 * branch selects the callback; firstArg and secondArg must have the types that branch casts to,
 * or a ClassCastException is thrown.
 */
internal class PremiumScreenCallbackLibraryRoles(
    val branch: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any {
        when (branch) {
            1 -> {
                // Turns the card recognition activity result into a scan result
                val session = firstArg as PaymentScanSession
                @Suppress("UNCHECKED_CAST")
                val onResult = secondArg as (PaymentScanResult) -> Unit
                val result = p1 as ActivityResult
                // This is cleared before the outcome is decided, so every path leaves the session
                // ready for another scan.
                session.isScanInProgress = false
                val eventsReporter = session.eventsReporter
                // Canceled stays the outcome for RESULT_CANCELED and for RESULT_OK with no data.
                var scanResult: PaymentScanResult = PaymentScanResult.Canceled
                if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                    val data = result.data
                    if (data == null) {
                        onResult(scanResult)
                        return Unit
                    }
                    val recognitionResult = PaymentCardRecognitionResult.getFromIntent(data)
                    val pan = recognitionResult?.pan
                    val expirationDate = recognitionResult?.creditCardExpirationDate
                    // A missing expiration date still counts as completed, with null month and
                    // year. Only a missing PAN fails.
                    scanResult = if (pan != null) {
                        PaymentScanResult.Completed(
                            ScannedCard(pan, expirationDate?.month, expirationDate?.year)
                        )
                    } else {
                        PaymentScanResult.Failed(ScanException("PAN not found in PaymentCardRecognitionResult"))
                    }
                } else if (result.resultCode != Activity.RESULT_CANCELED) {
                    // Any code other than OK or CANCELED is a failure, with the code and data
                    // presence kept in the message.
                    scanResult = PaymentScanResult.Failed(
                        ScanException("Invalid activity result: code=${result.resultCode}, hasData=${result.data != null}")
                    )
                }
                // Exactly one reporter event fires for each outcome, before onResult is called.
                when (scanResult) {
                    is PaymentScanResult.Completed -> eventsReporter.onCardScanSucceeded()
                    is PaymentScanResult.Canceled -> eventsReporter.onCardScanCancelled()
                    is PaymentScanResult.Failed -> eventsReporter.onCardScanFailed(scanResult.error)
                }
                onResult(scanResult)
            }
            2 -> {
                val dialogHandler = firstArg as DialogToggleHandler
                @Suppress("UNCHECKED_CAST")
                val toggleState = secondArg as MutableState<Boolean>
                // toggleState is only read. Repeating the call without toggleState changing leaves
                // the same value.
                dialogHandler.isVisible.value = !toggleState.value
            }
            else -> {
                val scrollHandler = firstArg as ScrollToggleHandler
                @Suppress("UNCHECKED_CAST")
                val toggleState = secondArg as MutableState<Boolean>
                scrollHandler.isVisible.value = !toggleState.value
            }
        }
        return Unit
    }
}
