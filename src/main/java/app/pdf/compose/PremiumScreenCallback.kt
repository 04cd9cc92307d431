package app.pdf.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.compose.PremiumCardItemsContent
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.ResponseData
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfList

/**
 * The content of the premium report list (branch 0: firstArg the ResponseData, secondArg the
 * PremiumPdfList). Its card-scan and dialog-toggle roles stand in PremiumScreenCallbackLibraryRoles.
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
                    .filter { it.getPageType() == "premium_reports" }
                    .flatMap { it.getCards() }
                lazyListScope.items(premiumCardItems) { card ->
                    PremiumCardItemsContent(card, premiumPdfList)
                }
            }
        }
        return Unit
    }
}
