/*
 * Shows the profile-selection sheet and routes the chosen profile by flow. In match-making mode,
 * the pick fills either the first or the second profile slot, depending on isSelectingYourProfile.
 * Otherwise, the pick becomes the view model's selected profile and a chat session is started.
 * Both branches, and the sheet's exit callback, set showBottomSheet to false.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class MatchMakingBodyActions(
    private val isMatchMakingFlow: MutableState<Boolean>,
    private val isSelectingYourProfile: MutableState<Boolean>,
    private val firstProfileData: MutableState<Profile?>,
    private val secondProfileData: MutableState<Profile?>,
    private val viewModel: AstroDetailViewModel,
    private val showBottomSheet: MutableState<Boolean>,
) {
    private fun dismissBottomSheet() {
        showBottomSheet.value = false
    }

    /**
     * Nullable numbers default to 0 and text to an empty string. Gender, coordinates and timezone
     * go through toString(), so a null there becomes the text "null".
     */
    fun onProfileSelected(item: com.sellara.calrolix.newFlow.new_sync_profile.model.Profile) {
        if (isMatchMakingFlow.value) {
            // The birth place is also passed as the country value
            val profile = Profile(
                id = item.id ?: 0,
                name = item.name ?: "",
                gender = item.gender.toString(),
                birthDate = item.birthDate ?: 0,
                birthMonth = item.birthMonth ?: 0,
                birthYear = item.birthYear ?: 0,
                birthHour = item.birthHour ?: 0,
                birthMin = item.birthMin ?: 0,
                birthLat = item.birthLat.toString(),
                birthLon = item.birthLon.toString(),
                birthPlace = item.birthPlace ?: "",
                birthTimezone = item.birthTimezone.toString(),
                birthCountry = item.birthPlace ?: ""
            )
            // Example: with isSelectingYourProfile true, the pick fills firstProfileData; with
            // false, it fills secondProfileData. The other slot is left as it was.
            if (isSelectingYourProfile.value) firstProfileData.value =
                profile else secondProfileData.value =
                profile
            dismissBottomSheet()
        } else {
            // Uses the same defaults as the match-making branch, with the birth place passed again
            // as the last argument.
            viewModel.setSelectedProfile(
                item.id ?: 0,
                item.name ?: "",
                item.gender.toString(),
                item.birthDate ?: 0,
                item.birthMonth ?: 0,
                item.birthYear ?: 0,
                item.birthHour ?: 0,
                item.birthMin ?: 0,
                item.birthLat.toString(),
                item.birthLon.toString(),
                item.birthPlace ?: "",
                item.birthTimezone.toString(),
                item.birthPlace ?: ""
            )
            // The chat session is created only after the selected profile has been set on the view
            // model.
            viewModel.createChatSession()
            dismissBottomSheet()
        }
    }
}

@Composable
fun ColumnScope.MatchMakingBody(
    isMatchMakingFlow: MutableState<Boolean>,
    isSelectingYourProfile: MutableState<Boolean>,
    firstProfileData: MutableState<Profile?>,
    secondProfileData: MutableState<Profile?>,
    viewModel: AstroDetailViewModel,
    showBottomSheet: MutableState<Boolean>,
) {

    // Keyed on viewModel only, so new MutableState objects passed for the other parameters are not
    // used until the view model changes.
    val actions = remember(viewModel) {
        MatchMakingBodyActions(
            isMatchMakingFlow,
            isSelectingYourProfile,
            firstProfileData,
            secondProfileData,
            viewModel,
            showBottomSheet
        )
    }

    // Remembered without keys, so the same lambda, and the showBottomSheet state it captured,
    // persist across recompositions.
    val dismissAction = remember {
        { showBottomSheet.value = false }
    }

    ChatProfileSelectionBottomSheet(
        onProfileSelect = actions::onProfileSelected,
        onBottomSheetExit = dismissAction,
        false,
    )
}
