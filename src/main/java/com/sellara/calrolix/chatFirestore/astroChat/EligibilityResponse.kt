/*
 * Gson-mapped reply to an eligibility check, carrying a numeric status, a success flag, a message
 * and the eligibility details.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import com.google.gson.annotations.SerializedName

data class EligibilityResponse(
    @SerializedName("status")
    val status: Int,
	@SerializedName("success")
	val success: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("response")
    val response: EligibilityResponseData
)
