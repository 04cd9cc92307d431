package com.sellara.calrolix.newFlow.new_sync_profile.model

import com.google.gson.annotations.SerializedName

/** Reply to one sync batch; data.is_sync_done turns true once the server holds every profile. */
data class SyncProfileApiResponse(
    @SerializedName("response") val data: Data?
) {
    data class Data(
        val is_sync_done: Boolean?
    )
}
