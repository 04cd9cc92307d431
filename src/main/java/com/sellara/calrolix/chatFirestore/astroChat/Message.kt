/*
 * Holds one chat message as Gson reads it from JSON. Each SerializedName binds a snake_case key to
 * a property, and the entry carries message fields, a query/response pair and a nested
 * ExtraDetails.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor: keys missing from
 * the JSON leave properties null and isNewBotMessage false. Lacking SerializedName,
 * isNewBotMessage matches its own field name.
 */
data class Message(
    @SerializedName("message_content")
    val messageContent: String? = null,
    @SerializedName("message_id")
    val messageId: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("message_role")
    val messageRole: String? = null,
    @SerializedName("session_id")
    val sessionId: String? = null,
    @SerializedName("query")
    val query: String? = null,
    @SerializedName("response")
    val response: String? = null,
    @SerializedName("rating")
    val rating: String? = null,
    @SerializedName("token_count")
    val tokenCount: Int? = null,
    @SerializedName("extra_details")
    val extraDetails: ExtraDetails? = null,
    val isNewBotMessage: Boolean = false
)
