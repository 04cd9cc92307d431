/*
 * Loads offers, then balance, then transaction history for the page that currentPage holds at call
 * time.
 */
package com.sellara.calrolix.chatFirestore.astroChat.wallet

import androidx.compose.runtime.State

suspend fun walletScreenLoadEffect(
    walletViewModel: WalletViewModel,
    currentPage: State<Int>
){
  walletViewModel.getWalletOffers()
  walletViewModel.getWalletBalance()
  walletViewModel.getTransactionHistory(currentPage.value)
}
