/*
 * Gson request body that maps its camelCase properties to the `session_name`, `profile` and
 * `astrologer_info` keys.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import com.google.gson.annotations.SerializedName

data class ChatSessionRequest(
    @SerializedName("session_name") val sessionName: String,
    @SerializedName("profile") val profile: Profile,
    @SerializedName("astrologer_info") val astrologerInfo: AstrologerInfo
)
