package com.sellara.calrolix.newFlow.new_sync_profile.model

import com.google.gson.annotations.SerializedName

/** Reply to deleting one profile; callers only tell success from failure. */
data class DeleteProfileApiResponse(
    @SerializedName("success") val success: Boolean?,
    @SerializedName("message") val message: String?
)
