/*
 * Builds one full-width row for a lazy list, padded 16dp on every side, with its children centred
 * vertically. Both clickable parts build a PdfListNavigation from the same premiumPdfList and
 * differ only in the number passed, so that list object is the one piece of state they share.
 */
package app.pdf.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfList

/**
 * The premium report list's header: the back button (PdfListNavigation 0 closes the list), the
 * title and the ask-an-astrologer link (PdfListNavigation 1 opens AskAstro over the list).
 */
@Composable
fun LazyItemScope.PremiumPdfListItem(premiumPdfList: PremiumPdfList) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // HeaderItemContent yields a function that is applied at once to this item scope; the
        // lambda builds a fresh navigation object each time it runs.
        HeaderItemContent { PdfListNavigation(premiumPdfList, 0).invoke() }(this@PremiumPdfListItem)
        // weight(1f) gives the title all the width the two unweighted neighbours leave, so the
        // text button is pushed to the row's end.
        Text(
            text = stringResource(R.string.premium_list_title),
            modifier = Modifier
                .weight(1f)
                .padding(start = 12.dp),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        TextButton(onClick = { PdfListNavigation(premiumPdfList, 1).invoke() }) {
            Text(stringResource(R.string.premium_list_ask))
        }
    }
}
