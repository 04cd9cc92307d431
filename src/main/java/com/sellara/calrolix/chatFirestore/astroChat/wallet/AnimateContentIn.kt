/*
 * Sets the three passed Compose flags to true after a 100 ms suspend; it never sets them back to
 * false, so resetting is left to callers.
 */
package com.sellara.calrolix.chatFirestore.astroChat.wallet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun animateContentIn(
    shouldAnimateNoTransactions: MutableState<Boolean>,
    shouldAnimateError: MutableState<Boolean>,
    shouldAnimateTransactions: MutableState<Boolean>
) {
    delay(100)
    shouldAnimateNoTransactions.value = true
    shouldAnimateError.value = true
    shouldAnimateTransactions.value = true
}
