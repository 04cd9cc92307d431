package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models

import com.google.gson.annotations.SerializedName

/** The reply of reports/{report_type}: the report's page, whose items the details screen draws. */
data class PremiumReportDetailsResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String?,
    @SerializedName("response") val response: PremiumReportResponse?
)
