/*
 * Jumps to the last message without animation, after a 100 ms pause, when history has just loaded
 * and is not empty.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

suspend fun scrollToLastOnHistoryLoad(chatSessionHistoryLoad: Boolean, listState: LazyListState, messageHistory: State<List<Message>>) {
    if (chatSessionHistoryLoad && messageHistory.value.isNotEmpty()) {
        delay(100)
        // With 12 messages this scrolls to index 11, using the size read after the pause.
        listState.scrollToItem(messageHistory.value.size - 1)
        Log.d("CHATTING_LOG", "Scrolled to last message at index ${messageHistory.value.size - 1}")
    }
}
