package com.sellara.calrolix.newFlow.new_sync_profile.model

import com.google.gson.annotations.SerializedName

/**
 * Google sign-in details sent to log in, in the order every caller passes them (display name,
 * email); fcmToken may be empty when none was stored yet.
 */
data class GoogleLoginRequestBody(
    @SerializedName("name") val name: String,
    @SerializedName("email") val email: String,
    @SerializedName("fcm_token") val fcmToken: String?
)
