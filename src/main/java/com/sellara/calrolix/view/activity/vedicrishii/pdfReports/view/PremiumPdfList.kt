/*
 * Shows the premium report list with Compose. onCreate sets PremiumPdfListScreen as content, which
 * asks ChatViewModel for the premium reports once and redraws from its LiveData state. On success
 * it stores the cards of the premium_reports pages in the activity's cards field and lets
 * PremiumScreenCallback add the list items. A failure or a missing response shows an error text,
 * and any other state shows a loader.
 */
package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.chatflow.ChatViewModel
import app.chatflow.FetchFailureState
import app.chatflow.SuccessState
import app.pdf.compose.PremiumScreenCallback
import app.pdfreport.components.RotatingLoader
import com.sellara.calrolix.R
import com.sellara.calrolix.view.AllInOneActivity
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.CardItem
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.PremiumReportsResponse
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.ResponseData

/**
 * The premium report list (newFlow.Utils' premium_reports link with no report id): the pages of
 * app/premium-reports drawn by PremiumScreenCallback, a header (back, ask an astrologer) and a card
 * per report; a tap opens PremiumPdfDetails with the card's report id (PdfCardOpener).
 */
class PremiumPdfList : AllInOneActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the content is drawn edge to edge, the Box below pads itself by the status bar
        // and navigation bar insets.
        enableEdgeToEdge()
        setContent {
            PremiumPdfListScreen(this)
        }
    }

    /** The reply's premium cards, in the order PremiumScreenCallback lists them. */
    var cards: List<CardItem> = emptyList()
}

@Composable
private fun PremiumPdfListScreen(activity: PremiumPdfList) {
    // viewModel returns the same ChatViewModel across recompositions and configuration changes,
    // and the lambda runs only when none exists yet.
    val chatViewModel: ChatViewModel = viewModel { ChatViewModel() }
    // The state starts null, so the first frames take the else branch and show the loader.
    val state = chatViewModel.premiumReports.observeAsState()
    // Keyed on Unit, the fetch runs once each time this enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        chatViewModel.fetchPremiumReports()
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(
                top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding(),
                bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            ),
        contentAlignment = Alignment.Center
    ) {
        when (val data = state.value) {
            is SuccessState -> {
                // Gson leaves a missing response null despite the type.
                val responseData: ResponseData? = (data.data as PremiumReportsResponse?)?.response
                if (responseData != null) {
                    // For example, two premium_reports pages with 3 and 2 cards give 5 cards, and
                    // pages of any other type add none. The list is reassigned on each
                    // recomposition in the success state.
                    activity.cards = responseData.dataItems
                        .filter { it.getPageType() == "premium_reports" }
                        .flatMap { it.getCards() }
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        // invoke(this) hands the LazyColumn's list scope to the callback, which
                        // adds the items.
                        PremiumScreenCallback(0, responseData, activity).invoke(this)
                    }
                } else {
                    Text(stringResource(R.string.premium_list_failed))
                }
            }
            is FetchFailureState -> Text(stringResource(R.string.premium_list_failed))
            else -> RotatingLoader()
        }
    }
}
