/*
 * Opens the astrologer detail screen, passing the astrologer id and the selected profile name as
 * intent extras. When a selected profile object is held, each of its fields is added under its own
 * PROFILE_ key; otherwise only the two base extras are sent.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState

class OpenAStrologersDetail (
    private val context: Context,
    private val profile: AstroProfile,
    private val selectedProfile: MutableState<String?>,
    private val selectedProfileData: MutableState<Profile?>,
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(context, AstrologerDetailScreen::class.java)
        intent.putExtra("ASTROLOGER_ID", profile.id)
        // selectedProfile.value may be null, in which case the extra is stored as a null String.
        intent.putExtra("SELECTED_PROFILE_NAME", selectedProfile.value)

        // The state is read once into a local, so the null check and every extra use the same
        // value.
        val currentProfile = selectedProfileData.value
        if (currentProfile != null) {
            intent.putExtra("PROFILE_ID", currentProfile.id)
            intent.putExtra("PROFILE_NAME", currentProfile.name)
            intent.putExtra("PROFILE_GENDER", currentProfile.gender)
            intent.putExtra("PROFILE_BIRTH_DATE", currentProfile.birthDate)
            intent.putExtra("PROFILE_BIRTH_MONTH", currentProfile.birthMonth)
            intent.putExtra("PROFILE_BIRTH_YEAR", currentProfile.birthYear)
            intent.putExtra("PROFILE_BIRTH_HOUR", currentProfile.birthHour)
            intent.putExtra("PROFILE_BIRTH_MIN", currentProfile.birthMin)
            intent.putExtra("PROFILE_BIRTH_LAT", currentProfile.birthLat)
            intent.putExtra("PROFILE_BIRTH_LON", currentProfile.birthLon)
            intent.putExtra("PROFILE_BIRTH_PLACE", currentProfile.birthPlace)
            intent.putExtra("PROFILE_BIRTH_TIMEZONE", currentProfile.birthTimezone)
            intent.putExtra("PROFILE_BIRTH_COUNTRY", currentProfile.birthCountry)
        }
        context.startActivity(intent)
    }
}
