package com.sellara.calrolix.newFlow.new_sync_profile.model

import com.google.gson.annotations.SerializedName

/** Reply to creating a guest user; response.id is the guest id kept in preferences. */
data class AddGuestUserApiResponse(
    @SerializedName("response") val response: Response?
) {
    data class Response(
        @SerializedName("id") val id: Int?
    )
}
