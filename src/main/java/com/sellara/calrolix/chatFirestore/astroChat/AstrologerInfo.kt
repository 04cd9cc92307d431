/*
 * Gson model holding an astrologer's type and name from same-named JSON keys.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import com.google.gson.annotations.SerializedName

data class AstrologerInfo(
    @SerializedName("type") val type: String,
    @SerializedName("name") val name: String
)
