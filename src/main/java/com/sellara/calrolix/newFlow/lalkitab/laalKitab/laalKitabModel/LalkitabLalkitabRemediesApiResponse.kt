/*
 * Maps one remedies entry of a JSON response: the planet, its house, a description, and the
 * remedies as a list of strings.
 */
package com.sellara.calrolix.newFlow.lalkitab.laalKitab.laalKitabModel

import com.google.gson.annotations.SerializedName

data class LalkitabLalkitabRemediesApiResponse(
    @SerializedName("planet") val planet: String,
    @SerializedName("house") val house: String,
    @SerializedName("lal_kitab_desc") val lalKitabDesc: String,
    @SerializedName("lal_kitab_remedies") val lalKitabRemedies: List<String>
)
