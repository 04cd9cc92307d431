/*
 * Checks the chat session id before asking the ChattingViewModel to load that session; a blank id
 * is reported through the shared error state and the view model is never called.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

fun CoroutineScope.loadChatSessionHistory(
    chatSessionId: String,
    viewModel: ChattingViewModel,
    chatSessionHistoryLoad: Boolean,
    localErrorMessage: MutableState<String?>,
    messageHistory: State<List<Message>>
) {
    // Clears any earlier error first, so a retry with a valid id leaves no stale message on
    // screen.
    localErrorMessage.value = null

    if (chatSessionId.isNotBlank()) {
        viewModel.loadChatSession(chatSessionId, chatSessionHistoryLoad)

        Log.d(
            "CHATTING_LOG",
            "Loaded message history for sessionId: $chatSessionId, History: ${messageHistory.value}"
        )
    } else {
        localErrorMessage.value = "Something went wrong. Please start a new chat."
        Log.e("CHATTING_LOG", "Invalid chatSessionId: $chatSessionId")
    }
}
