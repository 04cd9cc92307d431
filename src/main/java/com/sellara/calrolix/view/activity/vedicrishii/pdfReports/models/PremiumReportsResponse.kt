/*
 * Gson maps the top-level JSON reply into a status code, success flag, message and a nested
 * ResponseData that carries the items.
 */
package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models

import com.google.gson.annotations.SerializedName

data class PremiumReportsResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("response") val response: ResponseData
)
