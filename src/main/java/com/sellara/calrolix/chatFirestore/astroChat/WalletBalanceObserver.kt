/*
 * Asks the wallet view model for the balance, then logs that the call was made.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import android.util.Log
import com.sellara.calrolix.chatFirestore.astroChat.wallet.WalletViewModel

suspend fun observeWalletBalanceOnResume(
    walletViewModel: WalletViewModel
) {

    walletViewModel.getWalletBalance()
    Log.d("AstrologersListScreen_LOG", "getWalletBalance called on ON_RESUME")
}
