/*
 * Holds the chart link, mapped from JSON key chart_url.
 */
package com.sellara.calrolix.newFlow.lalkitab.laalKitab.laalKitabModel

import com.google.gson.annotations.SerializedName

data class YearChartResponseData(
    @SerializedName("chart_url")
    val chartUrl: String
)
