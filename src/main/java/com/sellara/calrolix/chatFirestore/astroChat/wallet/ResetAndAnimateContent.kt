/*
 * Turns off all three animation flags and the last-page marker, records the selected tab as
 * fetched, then turns the flags back on after 100 ms.
 */
package com.sellara.calrolix.chatFirestore.astroChat.wallet

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun resetAndAnimateContent(
    shouldAnimateNoTransactions: MutableState<Boolean>,
    shouldAnimateError: MutableState<Boolean>,
    shouldAnimateTransactions: MutableState<Boolean>,
    hasReachedLastPage: MutableState<Boolean>,
    selectedTab: MutableIntState,
    lastFetchedTab: MutableIntState
) {
    shouldAnimateNoTransactions.value = false
    shouldAnimateError.value = false
    shouldAnimateTransactions.value = false
    hasReachedLastPage.value = false
    lastFetchedTab.intValue = selectedTab.intValue
    // Without the pause, the false values could be replaced before recomposition sees them,
    // leaving no change to animate.
    delay(100)
    shouldAnimateNoTransactions.value = true
    shouldAnimateError.value = true
    shouldAnimateTransactions.value = true
}
