package com.sellara.calrolix.newFlow.naamJapCounter.db

import com.google.gson.annotations.SerializedName

/**
 * The server wraps its payload under "response"; data is null when that key is absent, so callers
 * must check it before using the lists.
 */
data class JaapApiResponse(
    val status: Int,
    val success: Boolean,
    val message: String,
    @SerializedName("response") // ✅ Ensures correct mapping
    val data: JaapSyncRequest?  // ✅ Nullable if missing
)
