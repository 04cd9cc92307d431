package app.pdf.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.paymentsheet.ActionLambda
import app.di.DispatchingLambda

class PdfLoadScaffoldContent(private val fragment: PdfLoadFragment, private val state: MutableState<Boolean>) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // The title falls back to "PREMIUM_CALROLIX" when fragment.title is null. onBack is keyed on
        // fragment alone, so it keeps the state it was first built with.
        val onBack = remember(fragment) { ActionLambda(11, fragment, state) }
        val onNavigateToPremium = remember(fragment) { DispatchingLambda(fragment, 2) }
        LandingScreen(modifier = Modifier.padding(innerPadding), reportId = fragment.title ?: "PREMIUM_CALROLIX", onBackClick = { onBack() }, onReportClick = { onNavigateToPremium(it) }, showHeader = false)
    }
}
