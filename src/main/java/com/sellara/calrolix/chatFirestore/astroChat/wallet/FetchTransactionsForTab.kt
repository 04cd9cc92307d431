/*
 * Starts a fresh history reload for the selected tab and stores its job in fetchJob, so a later
 * call can cancel it. A completion handler then records the tab in lastErrorForTab when the view
 * model reports an error and the selection has not changed in the meantime.
 */
package com.sellara.calrolix.chatFirestore.astroChat.wallet

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun fetchTransactionsForTab(
    transactionTypes: List<String>,
    walletViewModel: WalletViewModel,
    coroutineScope: CoroutineScope,
    selectedTab: MutableIntState,
    intendedTab: MutableIntState,
    fetchJob: MutableState<Job?>,
    transactionError: State<String>,
    lastErrorForTab: MutableIntState
) {
    intendedTab.intValue = selectedTab.intValue
    // An index outside transactionTypes throws here, before any job is touched.
    val transactionType = transactionTypes[intendedTab.intValue]
    fetchJob.value?.cancel()

    walletViewModel.clearTransactionError()
    fetchJob.value = coroutineScope.launch {
        reloadTransactionHistory(walletViewModel, transactionType)
    }

    // Remember the tab whose fetch ended with an error, if it is still the selected one
    fetchJob.value?.invokeOnCompletion {
        // The handler also runs when a newer call cancels this job, so the tab comparison keeps a
        // stale tab from being recorded.
        if (transactionError.value.isNotEmpty() &&
            intendedTab.intValue == selectedTab.intValue) {
            lastErrorForTab.intValue = intendedTab.intValue
        }
    }
}
