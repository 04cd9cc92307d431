/*
 * Maps one planet entry of a JSON response, giving its sign, placement and nature; each
 * SerializedName pins the JSON key even if a property is renamed.
 */
package com.sellara.calrolix.newFlow.lalkitab.laalKitab.laalKitabModel

import com.google.gson.annotations.SerializedName

data class LaalKitabPlanetApiResponse(
    @SerializedName("planet") val planet: String,
    @SerializedName("rashi") val rashi: String,
    @SerializedName("soya") val soya: Boolean,
    @SerializedName("position") val position: String,
    @SerializedName("nature") val nature: String
)
