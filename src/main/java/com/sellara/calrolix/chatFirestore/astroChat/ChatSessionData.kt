/*
 * Gson model that holds only the `session_id` field of a session response.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import com.google.gson.annotations.SerializedName

data class ChatSessionData(
    @SerializedName("session_id") val sessionId: String
)
