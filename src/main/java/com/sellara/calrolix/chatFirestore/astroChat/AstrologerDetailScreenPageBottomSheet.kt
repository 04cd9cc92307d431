/*
 * Turns a profile picked in the chat profile selection sheet into the local Profile type and
 * routes it according to the current flow. The composable Content builds two remembered callbacks
 * and hands them to ChatProfileSelectionBottomSheet; both end by setting the shared
 * showBottomSheet state to false, which closes the sheet. In the match-making flow the picked
 * profile fills one of two state slots, chosen by isSelectingYourProfile. Otherwise it is copied
 * into the view model and a chat session is started. All state lives in the MutableState holders
 * passed in, so the caller owns and observes them.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class AstrologerDetailScreenPageBottomSheet(
    private val viewModel: AstroDetailViewModel,
    private val isMatchMakingFlow: MutableState<Boolean>,
    private val isSelectingYourProfile: MutableState<Boolean>,
    private val firstProfileData: MutableState<Profile?>,
    private val secondProfileData: MutableState<Profile?>,
    private val showBottomSheet: MutableState<Boolean>
) {


    @Composable
    fun ColumnScope.Content() {
        // Keyed only on viewModel. The state holders are read through .value when the callback
        // runs, so the remembered lambda still sees the current flags.
        val onProfileSelected = remember(viewModel) {
            { item: com.sellara.calrolix.newFlow.new_sync_profile.model.Profile ->
                onProfileSelected(
                    isMatchMakingFlow,
                    isSelectingYourProfile,
                    firstProfileData,
                    secondProfileData,
                    viewModel,
                    showBottomSheet,
                    item
                )
            }
        }

        // Remembered with no key, so the same dismiss lambda is kept across recompositions.
        val onDismiss = remember {
            { hideBottomSheet(showBottomSheet) }
        }

        ChatProfileSelectionBottomSheet(
            onProfileSelect = onProfileSelected,
            onBottomSheetExit = onDismiss,
            false
        )
    }

    companion object {
        /**
         * Stateless helper kept in the companion; every piece of state it touches is passed in as
         * an argument.
         */
        private fun onProfileSelected(
            isMatchMakingFlow: MutableState<Boolean>,
            isSelectingYourProfile: MutableState<Boolean>,
            firstProfileData: MutableState<Profile?>,
            secondProfileData: MutableState<Profile?>,
            viewModel: AstroDetailViewModel,
            showBottomSheet: MutableState<Boolean>,
            item: com.sellara.calrolix.newFlow.new_sync_profile.model.Profile,
        ) {
            // Nulls from the picked item fall back to 0 for numbers and an empty string for text.
            // For example, a profile with no birthHour maps to birthHour = 0.
            val newProfile = Profile(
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
            if (isMatchMakingFlow.value) {
                // True means the user is filling their own slot (first profile), false means the
                // other slot (second profile).
                if (isSelectingYourProfile.value) {
                    firstProfileData.value = newProfile
                } else {
                    secondProfileData.value = newProfile
                }
                hideBottomSheet(showBottomSheet)
            } else {
                // The selected profile is written to the view model before createChatSession is
                // called, so it is already there when the session is created.
                viewModel.setSelectedProfile(
                    id = newProfile.id,
                    name = newProfile.name,
                    gender = newProfile.gender,
                    birthDate = newProfile.birthDate,
                    birthMonth = newProfile.birthMonth,
                    birthYear = newProfile.birthYear,
                    birthHour = newProfile.birthHour,
                    birthMin = newProfile.birthMin,
                    birthLat = newProfile.birthLat,
                    birthLon = newProfile.birthLon,
                    birthPlace = newProfile.birthPlace,
                    birthTimezone = newProfile.birthTimezone,
                    birthCountry = newProfile.birthCountry,
                )
                viewModel.createChatSession()
                hideBottomSheet(showBottomSheet)
            }
        }

        private fun hideBottomSheet(showBottomSheet: MutableState<Boolean>) {
            showBottomSheet.value = false
        }
    }
}
