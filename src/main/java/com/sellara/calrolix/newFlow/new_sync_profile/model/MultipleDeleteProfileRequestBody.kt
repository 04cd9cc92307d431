package com.sellara.calrolix.newFlow.new_sync_profile.model

import com.google.gson.annotations.SerializedName

/** The server ids of the profiles to delete together. */
data class MultipleDeleteProfileRequestBody(
    @SerializedName("ids") val ids: List<Int>
)
