/*
 * Holds the eligibility details read from the reply's response object; the wallet balance is kept
 * as text and needs parsing before any numeric use.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import com.google.gson.annotations.SerializedName

data class EligibilityResponseData(
    @SerializedName("is_eligible")
    val isEligible: Boolean,
    @SerializedName("estimated_questions_count")
    val estimatedQuestionsCount: Int,
    @SerializedName("wallet_balance")
    val walletBalance: String,
    @SerializedName("currency")
    val currency: String
)
