/*
 * Gson model of the change-primary-profile reply, with the profile held in data and null when the
 * reply has no "response" object.
 */
package com.sellara.calrolix.newFlow.new_sync_profile.viewmodel

import com.google.gson.annotations.SerializedName
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile

data class ChangePrimaryProfileResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("response") val data: Profile? // the "response" object from API
)
