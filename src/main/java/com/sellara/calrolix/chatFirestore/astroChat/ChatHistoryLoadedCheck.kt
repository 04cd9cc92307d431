/*
 * Turns the history-loading flag off once loading has stopped and at least one message exists; an
 * empty history leaves the flag set.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

suspend fun clearChatSessionHistoryLoading(isChatSessionHistoryLoading: MutableState<Boolean>, isLoading: State<Boolean>, messageHistory: State<List<Message>>) {
    // Only consider loading complete when we have messages and not loading anymore
    if (isChatSessionHistoryLoading.value && !isLoading.value && messageHistory.value.isNotEmpty()) {
        // Only this branch clears the flag, so it stays true until a later call finds all three
        // conditions met.
        isChatSessionHistoryLoading.value = false
        Log.d("CHATTING_LOG_LOADER", "Chat history loaded, isChatSessionHistoryLoading set to false")
    }
}
