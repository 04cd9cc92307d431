/*
 * After a 500 ms pause, clears stored history and pagination, then requests page 1, so old entries
 * never mix with the new list.
 */
package com.sellara.calrolix.chatFirestore.astroChat.wallet

import kotlinx.coroutines.delay

suspend fun reloadTransactionHistory(walletViewModel: WalletViewModel, transactionType: String) {
    delay(500)
    walletViewModel.clearTransactionHistory()
    walletViewModel.resetPagination()
    walletViewModel.getTransactionHistory(1, transactionType)
}
