/*
 * Bundles birth date, time, coordinates, time zone and place with the varshaphal year; both chart
 * fields fall back to their defaults when not passed.
 */
package com.sellara.calrolix.newFlow.lalkitab.laalKitab

data class VarshaphalRequest(
    val day: Int,
    val hour: Int,
    val lat: Double,
    val lon: Double,
    val min: Int,
    val month: Int,
    val tzone: Double,
    val year: Int,
    val place: String,
    var varshaphal_year: String,
    var chart_type: String? = "NORTH_INDIAN",
    var chart_id: String? = "lalkitab_horoscope"
)
