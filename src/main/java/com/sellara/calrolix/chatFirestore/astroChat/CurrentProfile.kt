/*
 * Four-string location record (latitude, longitude, timezone, place) that Gson maps to and from
 * the snake_case keys named in @SerializedName.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import com.google.gson.annotations.SerializedName

data class CurrentProfile(
    @SerializedName("current_lat")
    val currentLat: String,

    @SerializedName("current_lon")
    val currentLon: String,

    @SerializedName("current_timezone")
    val currentTimezone: String,

    @SerializedName("current_place")
    val currentPlace: String
)
