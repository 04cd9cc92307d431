/*
 * Watches which rows of the wallet history list are on screen and passes each new set to a
 * transaction page collector, along with the paging, tab and loading state it is given. The State
 * and MutableState holders are passed themselves, not their current values.
 */
package com.sellara.calrolix.chatFirestore.astroChat.wallet

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// Collects every change of the visible list items and hands it to the scroll collector.
internal suspend fun WalletHistoryScreenScrollEffect(
    lazyListState: LazyListState,
    tabs: List<String>,
    transactions: State<List<Transaction>>,
    isLoading: State<Boolean>,
    nextPage: State<Int?>,
    coroutineScope: CoroutineScope,
    selectedTab: MutableIntState,
    fetchJob: MutableState<Job?>,
    walletViewModel: WalletViewModel,
    transactionTypes: List<String>,
    hasReachedLastPage: MutableState<Boolean>
) {
    // snapshotFlow emits only when the visible item list differs from its last emission, and
    // collect never returns on its own, so this call suspends until its coroutine is cancelled. A
    // single collector instance serves every emission.
    snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo }
        .collect(
            TransactionPageCollector(
                tabs = tabs,
                transactions = transactions,
                isLoading = isLoading,
                nextPage = nextPage,
                coroutineScope = coroutineScope,
                selectedTab = selectedTab,
                fetchJob = fetchJob,
                walletViewModel = walletViewModel,
                transactionTypes = transactionTypes,
                hasReachedLastPage = hasReachedLastPage,
            ),
        )
}
