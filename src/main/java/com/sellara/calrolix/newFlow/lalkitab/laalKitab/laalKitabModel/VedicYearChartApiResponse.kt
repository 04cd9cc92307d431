/*
 * Models a year-chart API reply wrapping status, message and chart data.
 */
package com.sellara.calrolix.newFlow.lalkitab.laalKitab.laalKitabModel

data class VedicYearChartApiResponse(
    val status: Int,
    val success: Boolean,
    val message: String,
    val response: YearChartResponseData
)
