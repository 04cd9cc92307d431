/*
 * Hosts the premium report screen in a full-size Material 3 scaffold, passing the scaffold's inner
 * padding and both constructor values on to PremiumProfileContent.
 */
package app.pdf.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.PremiumReportResponse
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfProfileDetails

/**
 * Wraps the report screen of [PremiumPdfProfileDetails] in a full-size
 * Material 3 [Scaffold].
 */
internal class PremiumScaffoldContent(
    private val profileDetails: PremiumPdfProfileDetails,
    private val reportResponse: PremiumReportResponse?,
) {
    @Composable
    fun invoke() {
        // A new PremiumProfileContent is built on each run of this lambda. It keeps only the two
        // references, so rebuilding it carries no state across recompositions.
        Scaffold(modifier = Modifier.fillMaxSize()) { innerPadding ->
            PremiumProfileContent(profileDetails, reportResponse).invoke(innerPadding)
        }
    }
}
