/*
 * Gson model for a chat-history reply: status fields plus an optional page of messages, null when
 * absent.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import com.google.gson.annotations.SerializedName

data class ChatHistoryResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("response") val response: ChatMessageData?
)
