package com.sellara.calrolix.chatFirestore.astroChat.wallet

import androidx.compose.runtime.MutableState

suspend fun walletScreenAmountEffect(
    currentList: List<Pair<String, String>>,
    amount: MutableState<String>
){
  // Presets amount to the first pair's first value; currentList must be non-empty.
  amount.value = currentList[0].first
}
