/*
 * Opens the chat screen once the observed session id holds a non-blank value. It passes the
 * astrologer's name and type, the selected profile's birth place data and a display name as intent
 * extras. After starting the activity, it sets the view model's session id to null and the
 * match-making flag to false.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import kotlinx.coroutines.CoroutineScope

internal class AstroSessionNavigation(
    private val sessionIdState: State<String?>,
    private val context: Context,
    private val viewModel: AstroDetailViewModel,
    private val isMatchMakingFlow: MutableState<Boolean>,
    private val astroProfile: AstroProfile?,
    private val firstProfileData: MutableState<Profile?>,
    private val secondProfileData: MutableState<Profile?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        // A null or blank id does nothing, so this block acts only once a non-blank id is present.
        sessionIdState.value?.let {
            if (!it.isBlank()) {
                // Navigate to chat screen
                val chatIntent = Intent(context, ChattingScreen::class.java).apply {
                    putExtra("chatSessionId", it)
                    putExtra("ASTROLOGER_NAME", astroProfile?.fullName ?: "")
                    putExtra("ASTROLOGER_TYPE", astroProfile?.type ?: "")
                    putExtra("CURRENT_PLACE", viewModel.selectedProfile?.birthPlace)
                    // Coordinates and timezone are kept as strings on the profile. Any that are
                    // missing or don't parse as a number are sent as 0.0.
                    putExtra("CURRENT_PLACE_LAT", viewModel.selectedProfile?.birthLat?.toDoubleOrNull() ?: 0.0)
                    putExtra("CURRENT_PLACE_LON", viewModel.selectedProfile?.birthLon?.toDoubleOrNull() ?: 0.0)
                    putExtra("CURRENT_PLACE_TZONE", viewModel.selectedProfile?.birthTimezone?.toDoubleOrNull() ?: 0.0)
                    // Match making shows both first names, otherwise the selected profile's name
                    val profileName = if(isMatchMakingFlow.value) {
                        // Each first name is the text before the first space, so "Ravi Kumar" and
                        // "Priya Shah" give "Ravi & Priya".
                        val maleFirstName = firstProfileData.value?.name?.split(" ")?.firstOrNull() ?: ""
                        val femaleFirstName = secondProfileData.value?.name?.split(" ")?.firstOrNull() ?: ""
                        // If either name is empty, only the first one is used: a missing second
                        // profile gives "Ravi", and a missing first profile gives an empty name.
                        if (maleFirstName.isNotEmpty() && femaleFirstName.isNotEmpty()) {
                            "$maleFirstName & $femaleFirstName"
                        }
                        else maleFirstName
                    }
                    else{
                        viewModel.selectedProfile?.name ?: ""
                    }
                    putExtra("SELECTED_PROFILE_NAME", profileName )
                }

                context.startActivity(chatIntent)
                // Reset the sessionId after navigation
                viewModel._sessionId.value = null
                // With the flag cleared, a later session uses the selected profile's name unless
                // the flag is set again.
                isMatchMakingFlow.value = false
            }
        }

    }
}
