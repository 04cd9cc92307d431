/*
 * Maps one house entry of a JSON response, turning snake_case keys such as khana_number and
 * pakka_ghar into camelCase properties.
 */
package com.sellara.calrolix.newFlow.lalkitab.laalKitab.laalKitabModel

import com.google.gson.annotations.SerializedName

/**
 * exalt and debilitated are typed Any?, so Gson fills them with whatever JSON shape arrives, or
 * null.
 */
data class LalKitabHouseApiResponse(
    @SerializedName("khana_number") val khanaNumber: Int,
    @SerializedName("maalik") val maalik: String,
    @SerializedName("pakka_ghar") val pakkaGhar: String,
    @SerializedName("kismat") val kismat: String,
    @SerializedName("soya") val soya: Boolean,
    @SerializedName("exalt") val exalt: Any?,
    @SerializedName("debilitated") val debilitated: Any?
)
