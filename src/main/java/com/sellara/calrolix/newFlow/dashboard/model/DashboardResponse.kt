package com.sellara.calrolix.newFlow.dashboard.model

import com.google.gson.annotations.SerializedName

/**
 * The reply of GET app/dashboard: the backend's envelope whose response lists the sections the
 * dashboard draws, in order.
 */
data class DashboardResponse(
    @SerializedName("status") val status: Int?,
    @SerializedName("success") val success: Boolean?,
    @SerializedName("message") val message: String?,
    @SerializedName("response") val response: List<HomeSection>?
)
