package com.sellara.calrolix.chatFirestore.astroChat

import com.google.gson.annotations.SerializedName

/**
 * One past chat session as `realtime-chat-session/history` lists it. sessionImage is the short
 * label drawn in the avatar tile; profileDetails holds the birth place the session was asked for.
 */
data class Session(
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("session_name") val sessionName: String,
    @SerializedName("session_image") val sessionImage: String,
    @SerializedName("session_profile") val sessionProfile: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("astrologer_info") val astrologerInfo: AstrologerInfo,
    @SerializedName("profile_details") val profileDetails: ProfileDetails
)

/**
 * Birth place of a session's profile; the numbers are passed on as the chat's current place.
 */
data class ProfileDetails(
    @SerializedName("birth_place") val birth_place: String,
    @SerializedName("birth_lat") val birth_lat: Double,
    @SerializedName("birth_lon") val birth_lon: Double,
    @SerializedName("birth_timezone") val birth_timezone: Double
)
