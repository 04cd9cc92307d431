/*
 * Renders the match-making profile selection sheet against state owned by its caller: the two
 * profile slots, the flag for which slot is being chosen, the bottom sheet flag and the flow flag
 * are all shared MutableState objects. Choosing a slot records it and raises the bottom sheet
 * flag, and exiting clears the flow flag.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import theme.DynamicColors

class MatchMakingSelectionSheet(
    private val mainSheetState: ModalBottomSheetState,
    private val scope: CoroutineScope,
    private val dynamicColors: DynamicColors,
    private val firstProfileData: MutableState<Profile?>,
    private val secondProfileData: MutableState<Profile?>,
    private val isSelectingYourProfile: MutableState<Boolean>,
    private val viewModel: AstroDetailViewModel,
    private val showBottomSheet: MutableState<Boolean>,
    private val isMatchMakingFlow: MutableState<Boolean>
) {
    // This operator makes the class callable like a function
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // remember without keys keeps one lambda instance across recompositions; the Boolean it
        // stores is read by the sheet as isSelectingFirstProfile, so true marks the first profile
        // slot.
        val onSelect = remember {
            { selectingYourProfile: Boolean ->
                isSelectingYourProfile.value = selectingYourProfile
                showBottomSheet.value = true
            }
        }

        // Exiting only clears isMatchMakingFlow, so both profile states keep whatever was chosen.
        val onDismiss = remember { { isMatchMakingFlow.value = false } }

        MatchMakingProfileSelectionBottomSheet(
            bottomSheetState = mainSheetState,
            coroutineScope = scope,
            dynamicColors = dynamicColors,
            firstProfileData = firstProfileData,
            secondProfileData = secondProfileData,
            isSelectingFirstProfile = isSelectingYourProfile,
            onProfileSelection = onSelect,
            onFlowExit = onDismiss,
            viewModel = viewModel
        )
    }

}
