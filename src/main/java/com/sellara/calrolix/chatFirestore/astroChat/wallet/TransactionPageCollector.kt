/*
 * Drives pagination from the visible items of a lazy list. Each emission checks whether the last
 * visible row has reached the end of the loaded transactions; if nothing is loading and a positive
 * next page exists, it cancels fetchJob and launches a load of that page for the selected tab.
 * Separately, when nextPage is 0 or null, data is present and nothing is loading, it sets
 * hasReachedLastPage.
 */
package com.sellara.calrolix.chatFirestore.astroChat.wallet

import android.util.Log
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class TransactionPageCollector(
    private val tabs: List<String>,
    private val transactions: State<List<Transaction>>,
    private val isLoading: State<Boolean>,
    private val nextPage: State<Int?>,
    private val coroutineScope: CoroutineScope,
    private val selectedTab: MutableIntState,
    private val fetchJob: MutableState<Job?>,
    private val walletViewModel: WalletViewModel,
    private val transactionTypes: List<String>,
    private val hasReachedLastPage: MutableState<Boolean>
) : FlowCollector<List<LazyListItemInfo>> {
    override suspend fun emit(value: List<LazyListItemInfo>) {
        // An empty visible list counts as index 0, so with zero or one loaded transaction the end
        // check below passes.
        val lastVisibleItemIndex = value.lastOrNull()?.index ?: 0
        // With 20 transactions the load triggers once index 19 is visible.
        if (lastVisibleItemIndex >= transactions.value.size - 1 &&
            !isLoading.value &&
            nextPage.value != null &&
            nextPage.value!! > 0) {
            nextPage.value?.let { pageToLoad ->
                Log.d("WalletHistory", "Fetching page $pageToLoad for tab ${tabs[selectedTab.intValue]}")
                // Replacing the job means a reload or earlier page request still in flight is
                // cancelled.
                fetchJob.value?.cancel()
                fetchJob.value = coroutineScope.launch {
                    loadTransactionPage(walletViewModel, pageToLoad, transactionTypes, selectedTab)
                }
            }
        }
        // This runs on every emission, so the flag keeps being set on each scroll once paging has
        // ended.
        if ((nextPage.value == 0 || nextPage.value == null) &&
            transactions.value.isNotEmpty() &&
            !isLoading.value) {
            hasReachedLastPage.value = true
            val currentTabName = tabs[selectedTab.intValue]
            Log.d("WalletHistory", "Reached last page for tab $currentTabName with nextPage=${nextPage.value}")
        }
    }
}
