package app.pdf.compose

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon.DefaultItemKey
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon.ItemContentTypeFunction
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.PremiumDetailsDataItem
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
    private val reports: MutableState<List<PremiumDetailsDataItem>>,
    private val context: Context,
    private val launchActivity: (PremiumReportResponse) -> Unit,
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
            val header = HeaderItemContent(onHeaderClick)
            listScope.item { header(this) }
        }

        // Render the list of available reports
        val currentReports = reports.value
        val renderer = PremiumItemRenderer(
            currentReports,
            context,
            launchActivity,
            repository,
            viewingReport,
            selectedIndex
        )
        listScope.items(
            currentReports.size,
            key = null,
            contentType = ItemContentTypeFunction(DefaultItemKey, currentReports),
        ) { index -> renderer.invoke(this, index) }
    }
}
