/*
 * Requests one page of history for the type at the selected tab's index; reloadTransactionHistory
 * shows numbering starts at page 1.
 */
package com.sellara.calrolix.chatFirestore.astroChat.wallet

import androidx.compose.runtime.MutableIntState

suspend fun loadTransactionPage(
    walletViewModel: WalletViewModel,
    page: Int,
    transactionTypes: List<String>,
    selectedTab: MutableIntState
) {
    val transactionType = transactionTypes[selectedTab.intValue]
    walletViewModel.getTransactionHistory(page, transactionType)
}
