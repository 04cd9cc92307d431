/*
 * Maps one debt entry of a JSON response, renaming debt_name to debtName and keeping indications
 * and events as plain strings.
 */
package com.sellara.calrolix.newFlow.lalkitab.laalKitab.laalKitabModel

import com.google.gson.annotations.SerializedName

data class LalkitabDebtApiResponse(
    @SerializedName("debt_name") val debtName: String,
    @SerializedName("indications") val indications: String,
    @SerializedName("events") val events: String
)
