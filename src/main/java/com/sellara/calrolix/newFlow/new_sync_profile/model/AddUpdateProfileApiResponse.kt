package com.sellara.calrolix.newFlow.new_sync_profile.model

import com.google.gson.annotations.SerializedName

/** The profile as the server stored it after an add or an update, with its server id. */
data class AddUpdateProfileApiResponse(
    @SerializedName("response") val profile: Profile?
)
