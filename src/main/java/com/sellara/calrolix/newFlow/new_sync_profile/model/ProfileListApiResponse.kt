package com.sellara.calrolix.newFlow.new_sync_profile.model

import com.google.gson.annotations.SerializedName

/**
 * One page of the user's profiles, grouped by category. A category the server leaves out reads as
 * null; pagination.lastPage tells the pager where to stop.
 */
data class ProfileListApiResponse(
    @SerializedName("response") val result: Result?
) {
    data class Result(
        @SerializedName("categories") val categories: Categories?,
        @SerializedName("pagination") val pagination: Pagination?
    )

    data class Categories(
        @SerializedName("personal") val personal: List<Profile>?,
        @SerializedName("family") val family: List<Profile>?,
        @SerializedName("friends") val friends: List<Profile>?,
        @SerializedName("others") val others: List<Profile>?
    )

    data class Pagination(
        @SerializedName("last_page") val lastPage: Int?
    )
}
