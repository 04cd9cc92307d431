package com.sellara.calrolix.newFlow.dashboard

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import com.sellara.calrolix.newFlow.dashboard.model.HomeSection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

// Moves the banner pager one page forward 7 seconds after each page change, wrapping around at the end.
suspend fun autoScrollBanner(section: HomeSection, pagerState: PagerState, scope: CoroutineScope) {
    // Needs at least two items to scroll, and the check also keeps the modulo divisor below from
    // being zero.
    if ((section.featuresList?.size ?: 0) > 1) {
        // collectLatest cancels a pending delay whenever the page changes, so a manual swipe
        // restarts the 7-second wait.
        snapshotFlow { pagerState.currentPage }.collectLatest {
            delay(7000)
            val nextPage = (pagerState.currentPage + 1) % (section.featuresList?.size ?: 0)
            // Launching in the outer scope stops the page change this scroll causes from
            // cancelling its own animation.
            scope.launch {
                pagerState.animateScrollToPage(nextPage)
            }
        }
    }
}
