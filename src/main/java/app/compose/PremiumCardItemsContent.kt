package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.pdf.compose.PdfCardOpener
import app.pdf.compose.PremiumPdfListLeftComposable
import app.pdf.compose.PremiumPdfRightListComposable
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.CardItem
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfList

/**
 * One card of the premium report list: even places draw the text card on the left, odd ones on
 * the right, each colour pair following the place. A tap opens the report (PdfCardOpener).
 */
@Composable
fun PremiumCardItemsContent(card: CardItem, premiumPdfList: PremiumPdfList) {
    val index = premiumPdfList.cards.indexOf(card)
    if (index % 2 == 0) {
        PremiumPdfListLeftComposable(index, card, Modifier) { PdfCardOpener(premiumPdfList, card, 0).invoke() }
    } else {
        PremiumPdfRightListComposable(index, card, Modifier) { PdfCardOpener(premiumPdfList, card, 1).invoke() }
    }
}
