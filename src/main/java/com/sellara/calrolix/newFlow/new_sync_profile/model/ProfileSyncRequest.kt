package com.sellara.calrolix.newFlow.new_sync_profile.model

import com.google.gson.annotations.SerializedName

/** One upload batch of local profiles; isLastBatch is true only on the final batch. */
data class ProfileSyncRequest(
    @SerializedName("profiles") val profiles: MutableList<ProfilePayload>,
    @SerializedName("is_last_batch") val isLastBatch: Boolean
)
