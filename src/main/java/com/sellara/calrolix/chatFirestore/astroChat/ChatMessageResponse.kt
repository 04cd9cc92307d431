/*
 * Gson reply envelope whose response is typed Any?, so Gson fills it with generic maps, lists or
 * primitives.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import com.google.gson.annotations.SerializedName

data class ChatMessageResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("response")
    val response: Any?
)
