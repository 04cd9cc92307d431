/*
 * Gson request body pairing a session id and user query with the is_india flag and the current
 * profile.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import com.google.gson.annotations.SerializedName

data class ChatMessageRequest(
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("user_query") val userQuery: String,
    @SerializedName("is_india") val isIndia: Boolean,
    @SerializedName("current_profile") val currentProfile: CurrentProfile
)
