/*
 * Suspends while the given wallet view model's getWalletBalance call runs.
 */
package app.pdf.compose

import com.sellara.calrolix.chatFirestore.astroChat.wallet.WalletViewModel

suspend fun LoadWalletBalance(walletViewModel: WalletViewModel) {
    walletViewModel.getWalletBalance()
}
