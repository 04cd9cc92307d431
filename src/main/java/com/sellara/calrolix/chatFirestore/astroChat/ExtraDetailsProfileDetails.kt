/*
 * Gson-mapped birth data for a profile: the date and time as separate integers, the coordinates
 * and a place name.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import com.google.gson.annotations.SerializedName

data class ExtraDetailsProfileDetails(
    @SerializedName("day")
    val day: Int,
    @SerializedName("month")
    val month: Int,
    @SerializedName("year")
    val year: Int,
    @SerializedName("hour")
    val hour: Int,
    @SerializedName("min")
    val min: Int,
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lon")
    val lon: Double,
    @SerializedName("tzone")
    val tzone: Double,
    @SerializedName("place")
    val place: String
)
