package com.sellara.calrolix.newFlow.new_sync_profile.model

import com.google.gson.annotations.SerializedName

/** Reply to deleting several profiles in one call; callers only tell success from failure. */
data class MultipleDeleteProfileApiResponse(
    @SerializedName("success") val success: Boolean?,
    @SerializedName("message") val message: String?
)
