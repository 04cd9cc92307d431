/*
 * Gson models for the astrologer review and chat-feedback endpoints. Replies are read from JSON by
 * their @SerializedName keys, and request bodies are written with the same keys.
 * AstroReviewResponse wraps a nullable list of Review. RatingRequest posts one review and
 * RatingResponse answers it. SubmitRatingRequest posts a text rating for a chat session and
 * SubmitRatingResponse answers it.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import com.google.gson.annotations.SerializedName

/**
 * Reply of `astro-profile-review/{astroId}`: the reviews users left for one astrologer.
 */
data class AstroReviewResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("response") val response: List<Review>?
)

/**
 * One entry of AstroReviewResponse.response; rating here is an integer, unlike the text rating of
 * SubmitRatingRequest.
 */
data class Review(
    @SerializedName("user_name") val userName: String,
    @SerializedName("user_location") val userLocation: String,
    @SerializedName("review_message") val reviewMessage: String,
    @SerializedName("rating") val rating: Int
)

/**
 * Body of `POST astro-profile-review`.
 */
data class RatingRequest(
    @SerializedName("astro_id") val astroId: Int,
    @SerializedName("rating") val rating: Int,
    @SerializedName("review_message") val reviewMessage: String,
    @SerializedName("user_name") val userName: String,
    @SerializedName("user_location") val userLocation: String
)

/**
 * Reply to RatingRequest, with only status, success and message and no payload.
 */
data class RatingResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String
)

/**
 * Body of `POST realtime-chat-feedback/{messageId}`: "GOOD", "NEUTRAL" or "BAD".
 */
data class SubmitRatingRequest(
    @SerializedName("session_id") val chatSessionId: String,
    @SerializedName("rating") val rating: String
)

/**
 * Same shape as RatingResponse, returned for a SubmitRatingRequest.
 */
data class SubmitRatingResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String
)
