/*
 * Renders the premium report screen as a scaffold body, applying the scaffold's inner padding as a
 * modifier and passing the possibly null report response through unchanged.
 */
package app.pdf.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.PremiumReportResponse
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfProfileDetails

/**
 * Scaffold body that shows the report screen of [PremiumPdfProfileDetails],
 * padded by the scaffold's inner padding.
 */
internal class PremiumProfileContent(
    private val profileDetails: PremiumPdfProfileDetails,
    private val reportResponse: PremiumReportResponse?,
) {
    @Composable
    fun invoke(innerPadding: PaddingValues) {
        // invoke is a plain composable method, not an operator, so callers call it by name, as
        // PremiumScaffoldContent does.
        profileDetails.BuyReportScreen(modifier = Modifier.padding(innerPadding), reportResponse)
    }
}
