/*
 * Holds one planet's placement record as Gson reads it from JSON, naming each key explicitly
 * because the keys mix camelCase and snake_case.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so Gson builds this without calling the constructor, and a missing
 * key leaves a non-null property null or zero. isRetro is kept as a String, while isPlanetSet is a
 * Boolean.
 */
data class Planet(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("fullDegree")
    val fullDegree: Double,
    @SerializedName("normDegree")
    val normDegree: Double,
    @SerializedName("speed")
    val speed: Double,
    @SerializedName("isRetro")
    val isRetro: String,
    @SerializedName("sign")
    val sign: String,
    @SerializedName("signLord")
    val signLord: String,
    @SerializedName("nakshatra")
    val nakshatra: String,
    @SerializedName("nakshatraLord")
    val nakshatraLord: String,
    @SerializedName("nakshatra_pad")
    val nakshatraPad: Int,
    @SerializedName("house")
    val house: Int,
    @SerializedName("is_planet_set")
    val isPlanetSet: Boolean,
    @SerializedName("planet_awastha")
    val planetAwastha: String
)
