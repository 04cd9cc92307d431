/*
 * Holds one premium report's product type, name, request type and detail items; @Parcelize
 * generates the Parcelable code so an instance can be passed between Android components.
 */
package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PremiumReportResponse(
    @SerializedName("product_type") val productType: String,
    @SerializedName("report_name") val reportName: String,
    @SerializedName("request_type") val requestType: String,
    val dataItems: List<PremiumDetailsDataItem>
) : Parcelable
