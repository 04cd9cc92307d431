/*
 * Gson model holding a page of messages, possibly null, and its paginateKey.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import com.google.gson.annotations.SerializedName

data class ChatMessageData(
    @SerializedName("messages") val messages: List<Message>?,
    @SerializedName("paginateKey") val paginateKey: String
)
