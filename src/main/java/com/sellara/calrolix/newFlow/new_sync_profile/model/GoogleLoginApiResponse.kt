package com.sellara.calrolix.newFlow.new_sync_profile.model

import com.google.gson.annotations.SerializedName

/** Login reply; response.token is the user token later sent on each profile call. */
data class GoogleLoginApiResponse(
    @SerializedName("response") val response: Response?
) {
    data class Response(
        @SerializedName("token") val token: String?
    )
}
