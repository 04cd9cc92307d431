package app.pdf.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sellara.calrolix.chatFirestore.astroChat.wallet.WalletViewModel
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.PremiumPdfUserReportData
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PaymentModes

/**
 * PAYMENT MODES CONTENT
 *
 * Wrapper composable for the payment processing screen.
 *
 * Purpose:
 * - Provides the ViewModel for wallet operations
 * - Calls the paymentModesPage function of PaymentModes
 * - Handles return navigation via lambda callback
 *
 * @param paymentModes The PaymentModes screen that holds the billing view-model factory
 * @param reportName The name of the report being purchased
 * @param reportData The report content and metadata
 */
@Composable
fun PaymentModesContent2(
    paymentModes: PaymentModes,
    reportName: String,
    reportData: PremiumPdfUserReportData
) {
    // Obtain the WalletViewModel for managing wallet balance and transactions
    val walletViewModel: WalletViewModel = viewModel()

    // Memoize the return callback to prevent unnecessary recompositions
    val onBack = remember(paymentModes) {
        { paymentModes.returnToPdfDetails() }
    }

    // Render the payment modes page within Compose
    paymentModes.paymentModesPage(
        backClick = onBack,
        walletViewModel = walletViewModel,
        billingViewModelFactory = paymentModes.billingViewModelFactory,
        reportName = reportName,
        reportData = reportData
    )
}
