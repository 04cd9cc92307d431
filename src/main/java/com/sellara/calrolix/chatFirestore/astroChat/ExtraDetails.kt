/*
 * Optional chat extras: a birth profile, a chart URL and a planet list, each nullable and
 * defaulting to null.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import com.google.gson.annotations.SerializedName

data class ExtraDetails(
    @SerializedName("profile")
    val profile: ExtraDetailsProfileDetails? = null,
    @SerializedName("chart_url")
    val chart_url: String? = null,
	@SerializedName("planets")
	val planets: List<Planet>? = null
)
