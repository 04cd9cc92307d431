/*
 * Runs as a coroutine block that first stores a profile passed in on the view model and then loads
 * the astrologer's data. The profile fetch runs on every call, and reviews load only when a real
 * astrologer id was given.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import kotlinx.coroutines.CoroutineScope

internal class AstroProfileLoader(
    private val profileId: Int,
    private val profileName: String?,
    private val viewModel: AstroDetailViewModel,
    private val profileGender: String?,
    private val profileBirthDate: Int,
    private val profileBirthMonth: Int,
    private val profileBirthYear: Int,
    private val profileBirthHour: Int,
    private val profileBirthMin: Int,
    private val profileBirthLat: Double,
    private val profileBirthLon: Double,
    private val profileBirthPlace: String?,
    private val profileBirthTimezone: Double,
    private val profileBirthCountry: String?,
    private val astrologerId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        // -1 marks a missing profile id, and a non-null name is also required before anything is
        // stored.
        if(profileId != -1 && profileName != null){

            // Null text fields become empty strings. The coordinates and timezone are stored in
            // their toString form, so 28.61 becomes "28.61".
            viewModel.setSelectedProfile(
                profileId,
                profileName,
                profileGender ?: "",
                profileBirthDate,
                profileBirthMonth,
                profileBirthYear,
                profileBirthHour,
                profileBirthMin,
                profileBirthLat.toString(),
                profileBirthLon.toString(),
                profileBirthPlace ?: "",
                profileBirthTimezone.toString(),
                profileBirthCountry ?: ""
            )
        }

        viewModel.fetchAstroProfile()
        // Reviews are skipped when the astrologer id is the -1 marker.
        if(astrologerId != -1){
            viewModel.fetchAstroReviews(astrologerId)

        }

    }
}
