package app.pdf.compose

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.paymentsheet.ItemKeyFactory
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.PremiumReportResponse

/**
 * REPORT LIST CONTENT
 *
 * Lambda that defines the LazyListScope content for rendering the report list.
 *
 * Structure:
 * - Optional header section
 * - List of available reports
 */
class ReportListContent(
    private val loading: Boolean,   // render header if this is true
    private val onCardClick: () -> Unit,
    private val reports: MutableState<List<Any>>,
    private val context: Context,
    private val launchActivity: (Any) -> Unit,
    private val repository: PremiumReportResponse,
    private val viewingReport: Boolean,
    private val selectedIndex: MutableIntState
) : (LazyListScope) -> Unit {

    override fun invoke(listScope: LazyListScope) {
        // The header item is added only while loading is true.
        val showHeader = loading
        val onHeaderClick = onCardClick
        // Optionally render the header
        if (showHeader) {
            listScope.item(
                content = HeaderItemContent(onHeaderClick)
            )
        }

        // Render the list of available reports
        val currentReports = reports.value
        listScope.items(
            currentReports.size,
            key = null,
            contentType = ItemKeyFactory(currentReports),
            itemContent = PremiumItemRenderer(
                currentReports,
                context,
                launchActivity,
                repository,
                viewingReport,
                selectedIndex
            )
        )
    }
}
