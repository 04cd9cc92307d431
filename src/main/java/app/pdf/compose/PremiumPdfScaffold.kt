package app.pdf.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.paymentsheet.ActionLambda
import app.paymentsheet.ReportVisibilityEffect
import app.di.DispatchingLambda
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfDetails

/**
 * PREMIUM PDF SCAFFOLD
 *
 * Main container for the premium PDF details screen.
 * Provides the overall Scaffold structure and the report-viewing state.
 *
 * @param reportName Optional name of the specific report to display (defaults to DHAN_DHANYA)
 * @param repository The PremiumPdfDetails screen instance
 */
@Composable
fun PremiumPdfScaffold(reportName: String?, repository: PremiumPdfDetails) {
    // Track whether a report is currently being viewed
    val isViewingReport = remember { mutableStateOf(false) }
    // Reading the value here makes the scaffold recompose when the viewing flag flips.
    val viewingReport = isViewingReport.value

    // Effect that runs whenever the viewing state changes
    val reportVisibilityEffect = remember {
        // Remembered once, so the effect block always sees the same state holder rather than a
        // stale value.
        ReportVisibilityEffect(isViewingReport)
    }
    // viewingReport is the effect key, so each change cancels the running effect and launches it
    // again.
    LaunchedEffect(viewingReport, reportVisibilityEffect)

    // Main Scaffold container
    Scaffold(modifier = Modifier.fillMaxSize()) { paddingValues ->
        // Content composable with proper padding from Scaffold
        Modifier.padding(paddingValues).let { modifier ->
            // Use provided report name or fallback to DHAN_DHANYA
            val reportNameToUse = reportName ?: "DHAN_DHANYA"

            // Callbacks memoized to prevent unnecessary recompositions
            val navigateToPayment = remember(repository) {
                // Receives the same isViewingReport state as the effect, and is rebuilt only when
                // the repository changes.
                ActionLambda(
                    13,
                    repository,
                    isViewingReport
                )
            }
            val updateUserReports = remember(repository) {
                // Keyed on the repository, like navigateToPayment.
                DispatchingLambda(repository, 4)
            }

            // Render the landing screen with report details
            LandingScreen(modifier, reportNameToUse, { navigateToPayment() }, { updateUserReports(it) })
        }
    }
}
