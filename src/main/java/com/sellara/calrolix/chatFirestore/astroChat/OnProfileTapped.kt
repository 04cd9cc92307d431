/*
 * Handles a tap on a profile as a no-argument function. For a logged-in user, it records the
 * astrologer on the view model. It then launches a coroutine that stores the profile type and
 * opens the sheet matching that type. A logged-out user gets a sign-in dialog instead. The show()
 * calls suspend, which is why they run inside coroutineScope.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import android.util.Log
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentManager
import com.sellara.calrolix.view.SignInDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
class OnProfileTapped (
    private val profile: AstroProfile,
    private val isUserLogin: MutableState<Boolean>,
    private val viewModel: AstroDetailViewModel,
    private val coroutineScope: CoroutineScope,
    private val fragmentManager: FragmentManager,
    private val selectedProfileType: MutableState<String?>,
    private val isMatchMakingFlow: MutableState<Boolean>,
    private val mainSheetState: ModalBottomSheetState,
    private val isPrashnaCalrolixFlow: MutableState<Boolean>,
    private val customPlacebottomSheetState: SheetState,
    private val showBottomSheet: MutableState<Boolean>,
): () -> Unit {
    override fun invoke() {
        Log.d(
            "CALROLIX_CHART_SCREEN",
            "AstrologersListScreenContent: ${profile.type}"
        )

        // The astrologer is set synchronously, before the coroutine that opens a sheet is
        // launched.
        if (isUserLogin.value) {
            viewModel.setSelectedAstrologer(profile)
            coroutineScope.launch {
                selectedProfileType.value = profile.type
                // Example: "MATCH_MAKING" sets isMatchMakingFlow and opens the main sheet, and
                // "PRASHNA_CALROLIX" opens the custom-place sheet. Any other type opens the main
                // sheet without setting either flow flag.
                if (profile.type == "MATCH_MAKING") {
                    isMatchMakingFlow.value = true
                    showBottomSheet.value = true
                    mainSheetState.show()
                } else if (profile.type == "PRASHNA_CALROLIX") {
                    // Prashna calrolix uses its own sheet and leaves showBottomSheet unchanged.
                    isPrashnaCalrolixFlow.value = true
                    customPlacebottomSheetState.show()
                } else {
                    showBottomSheet.value = true
                    mainSheetState.show()
                }
            }
        } else {
            // When not logged in, no view model or sheet state changes; only the sign-in dialog is
            // shown.
            SignInDialogFragment.newInstance(true)
                .show(fragmentManager, "TAG")
        }
    }
}
