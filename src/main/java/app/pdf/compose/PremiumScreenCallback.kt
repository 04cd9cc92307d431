package app.pdf.compose

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.analytics.tasks.ScanException
import app.cardscan.PaymentScanResult
import app.cardscan.PaymentScanSession
import app.cardscan.ScannedCard
import app.compose.PremiumCardItemsContent
import com.google.android.gms.wallet.PaymentCardRecognitionResult
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.ResponseData
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfList
import app.pdf.compose.PremiumPdfListItem
import form.ui.DialogToggleHandler
import form.ui.ScrollToggleHandler

/**
 * One function object serves four callbacks. branch selects which one, and firstArg and secondArg
 * must have the types that branch casts to, or a ClassCastException is thrown.
 */
internal class PremiumScreenCallback(
    val branch: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any {
        when (branch) {
            0 -> {
                // Content of the premium reports list: a header, then every card of the premium report pages
                val responseData = firstArg as ResponseData
                val premiumPdfList = secondArg as PremiumPdfList
                val lazyListScope = p1 as LazyListScope
                lazyListScope.item { PremiumPdfListItem(premiumPdfList) }
                // Only pages whose pageType is "premium_reports" contribute. Their cards are
                // concatenated in page order.
                val premiumCardItems = responseData.dataItems
                    .filter { it.pageType == "premium_reports" }
                    .flatMap { it.cards }
                lazyListScope.items(premiumCardItems) { card ->
                    PremiumCardItemsContent(card, premiumPdfList)
                }
            }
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
