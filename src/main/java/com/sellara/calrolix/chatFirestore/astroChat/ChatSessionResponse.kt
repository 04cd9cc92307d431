/*
 * Gson envelope with the same shape as the list response, but `response` holds one ChatSessionData
 * carrying the session id.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import com.google.gson.annotations.SerializedName

data class ChatSessionResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("response") val response: ChatSessionData
)
