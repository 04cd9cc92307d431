/*
 * Holds the state and callbacks the match-making profile picker needs, and draws that picker each
 * time it is invoked. The MutableState objects are passed through to the sheet, not copied here,
 * so any changes the sheet makes are seen by whoever owns them.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import theme.DynamicColors

/**
 * Every field is kept as given and handed straight to MatchMakingProfileSelectionBottomSheet when
 * invoke runs.
 */
internal class AstrologersListScreenContent6(
    private val mainSheetState: ModalBottomSheetState,
    private val coroutineScopeMatchMaking: CoroutineScope,
    private val dynamicColors: DynamicColors,
    private val firstProfileData: MutableState<Profile?>,
    private val secondProfileData: MutableState<Profile?>,
    private val isSelectingYourProfile: MutableState<Boolean>,
    private val viewModel: AstroDetailViewModel,
    private val showBottomSheet: MutableState<Boolean>
) {

    /**
     * On profile selection, showBottomSheet becomes true and the received flag is stored in
     * isSelectingYourProfile, the same state passed as isSelectingFirstProfile.
     */
    @Composable
    operator fun invoke(
        columnScope: ColumnScope
    ) {
        //MATCH MAKING BOTTOM SHEET
        MatchMakingProfileSelectionBottomSheet(
            bottomSheetState = mainSheetState,
            coroutineScope = coroutineScopeMatchMaking,
            dynamicColors = dynamicColors,
            firstProfileData = firstProfileData,
            secondProfileData = secondProfileData,
            isSelectingFirstProfile = isSelectingYourProfile,
            onProfileSelection = { showBottomSheet.value = true; isSelectingYourProfile.value = it },
            onFlowExit = {},
            viewModel = viewModel
        )
    }
}
