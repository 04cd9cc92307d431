/*
 * Gson model for one page of sessions, where `sessions` may be null.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import com.google.gson.annotations.SerializedName

data class ChatSessionListData(
    @SerializedName("sessions") val sessions: List<Session>?,
    @SerializedName("paginateKey") val paginateKey: String
)
