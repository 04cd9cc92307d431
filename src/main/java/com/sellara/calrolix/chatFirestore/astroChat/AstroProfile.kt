package com.sellara.calrolix.chatFirestore.astroChat

import com.google.gson.annotations.SerializedName

/**
 * Reply of `astro-profile`: every AI astrologer the list offers.
 */
data class AstroProfileResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("response") val response: List<AstroProfile>?
)

/**
 * One astrologer. type picks the chat flow ("MATCH_MAKING", "PRASHNA_CALROLIX" or a single-profile
 * reading); the stats are shown as the server formats them.
 */
data class AstroProfile(
    @SerializedName("id") val id: Int,
    @SerializedName("full_name") val fullName: String,
    @SerializedName("role") val role: String,
    @SerializedName("type") val type: String,
    @SerializedName("profile_url") val profileUrl: String?,
    @SerializedName("experience") val experience: String?,
    @SerializedName("total_insights") val totalInsights: String?,
    @SerializedName("total_reviews") val totalReviews: Int,
    @SerializedName("review_rating") val reviewRating: String?,
    @SerializedName("about") val about: About
)

/**
 * identity names the filter tab of the astrologer's type; a null price is not shown.
 */
data class About(
    @SerializedName("identity") val identity: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("service") val service: Service?,
    @SerializedName("price_per_chat_inr") val pricePerChatInr: String?,
    @SerializedName("price_per_chat_usd") val pricePerChatUsd: String?
)

data class Service(
    @SerializedName("title") val title: String?,
    @SerializedName("list") val list: List<String>?
)

/**
 * A filter tab of the list: its title and the astrologer type it keeps ("" for "All").
 */
data class AstroFilterTab(
    val title: String,
    val filterType: String
)
