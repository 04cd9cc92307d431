package util

import android.util.Log

/**
 * Told by SendChatMessageWorker that the chat backend answered a queued message.
 */
object ComposeNodeHelper {
    fun onResponseReceived() {
        Log.d("CHAT_LOG", "Chat response received")
    }
}
