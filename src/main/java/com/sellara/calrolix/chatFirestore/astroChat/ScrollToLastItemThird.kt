/*
 * Animated scroll to the last message. It runs after animateBotReply marks the reply as displayed.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

internal suspend fun scrollToLastItemThird(listState: LazyListState, messageHistory: State<List<Message>>) {
    // An empty history gives index -1.
    val lastIndex = messageHistory.value.size - 1
    listState.animateScrollToItem(lastIndex)
}
