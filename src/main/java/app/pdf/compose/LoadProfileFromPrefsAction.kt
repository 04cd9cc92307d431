package app.pdf.compose

import androidx.compose.runtime.MutableState
import com.sellara.calrolix.chatFirestore.astroChat.Profile
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction
import com.sellara.calrolix.service.AnalyticsApplication
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the profile stored in preferences (via [CommonFunction.getProfileFromPrefs])
 * and publishes it as a [Profile] through [profileState].
 *
 * Missing fields fall back to defaults: empty strings, 0 for the id, day, hour and
 * minute, 1 for the month and 1999 for the year.
 *
 * Note: If [profileState] is a Compose-managed [androidx.compose.runtime.mutableStateOf],
 * updating its value will trigger recomposition of observers.
 */
class LoadProfileFromPrefsAction(
    private val profileState: MutableState<Profile?>
) {
    /**
     * Each call replaces profileState's value with a newly built Profile.
     */
    operator fun invoke(scope: CoroutineScope) {
        val profileFromPrefs = CommonFunction.getProfileFromPrefs(AnalyticsApplication.appContext)
        // Each default applies when the prefs lookup returns null or that field reads null. With
        // no stored profile the result is id 0, day 0, month 1, year 1999, time 00:00, and empty
        // strings elsewhere.
        val id = profileFromPrefs?.id ?: 0
        val name = profileFromPrefs?.name ?: ""
        val gender = profileFromPrefs?.gender ?: ""
        val birthDate = profileFromPrefs?.birthDate ?: 0
        val birthMonth = profileFromPrefs?.birthMonth ?: 1
        val birthYear = profileFromPrefs?.birthYear ?: 1999
        val birthHour = profileFromPrefs?.birthHour ?: 0
        val birthMin = profileFromPrefs?.birthMin ?: 0
        val birthLat = profileFromPrefs?.birthLat ?: ""
        val birthLon = profileFromPrefs?.birthLon ?: ""
        val birthPlace = profileFromPrefs?.birthPlace ?: ""
        val birthTimezone = profileFromPrefs?.birthTimezone ?: ""
        // Arguments are positional, so their order must match the Profile constructor's parameter
        // order.
        val newProfile = Profile(
            id,
            name,
            gender,
            birthDate,
            birthMonth,
            birthYear,
            birthHour,
            birthMin,
            birthLat,
            birthLon,
            birthPlace,
            birthTimezone,
        )
        var loginData = newProfile
        profileState.value = loginData
    }
}
