/*
 * Animates the list to its newest message, after a 100 ms pause, whenever any history exists.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

suspend fun scrollToLatestMessage(listState: LazyListState, lastSentMessage : MutableState<String?>, messageHistory: State<List<Message>>) {
    // A non-empty history already passes this check, so the inner check alone decides, and a sent
    // message with an empty history scrolls nowhere.
    if (lastSentMessage.value != null || messageHistory.value.isNotEmpty()) {
        if (messageHistory.value.isNotEmpty()) {
            delay(100)
            // The index is size minus one, so 5 messages scroll to index 4.
            listState.animateScrollToItem(messageHistory.value.size - 1)
            Log.d("CHATTING_LOG", "Scrolled to latest message at index ${messageHistory.value.size - 1}")
        }
    }
}
