/*
 * Starts the chat activity for the selected session id unless the current navigation route already
 * points at that session. A null id does nothing.
 */
package com.sellara.calrolix.chatFirestore.astroChat.history

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.sellara.calrolix.chatFirestore.astroChat.ChattingScreen
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.openChatSession(navController: NavController, context: Context, sessionId: State<String?>) {
    sessionId.value.let { selectedSession ->
        navController.currentBackStackEntry?.destination?.route.let {
            if (selectedSession != null) {
                // Only open the chat when it is not already the current destination
                if (it != "chatting/$selectedSession") {
                    // A null route never equals the string, so the activity starts. For example,
                    // id abc is skipped only when the route is chatting/abc.
                    val intent = Intent(context, ChattingScreen::class.java)
                    intent.putExtra("chatSessionId", selectedSession)
                    context.startActivity(intent)

                    Log.d("chatSessionId", "HistoryScreenPage: $selectedSession")
                }
            }
        }
    }
}
