/*
 * Waits for the rows' exit animations, then asks the view model to delete each queued session id
 * and empties the set. An empty set does nothing.
 */
package com.sellara.calrolix.chatFirestore.astroChat.history

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.removeSessionsAfterDelay(
    sessionsToRemove: MutableState<Set<String>>,
    viewModel: HistoryViewModel
) {
    if (sessionsToRemove.value.isNotEmpty()) {
        delay(500) // Wait for animations
        sessionsToRemove.value.forEach { sessionId ->
            viewModel.deleteChatSession(sessionId)
        }
        sessionsToRemove.value = emptySet()
    }
}
