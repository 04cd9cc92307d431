package com.sellara.calrolix.newFlow.new_sync_profile.model

import com.google.gson.annotations.SerializedName

/** The profiles matching a search, in the server's order; null when the server sends none. */
data class SearchProfileListApiResponse(
    @SerializedName("response") val response: List<Profile>?
)
