/*
 * Starts a chat once a non-blank session id is available. It hides the bottom sheet, builds an
 * intent for ChattingScreen that carries the session id, a display name and the selected
 * astrologer and birth-place details, and launches it. Afterwards it clears the view model's
 * session id and the loading flags, resets the profile-selection state if the match-making flow
 * was active, and calls onHideSheet. Separately, a non-null error message clears the loading
 * flags, shows a generic error toast and hides the sheet.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.sellara.calrolix.chatFirestore.astroChat

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.sellara.calrolix.R

internal fun startChatSession(
    sessionId: State<String?>,
    scope: CoroutineScope,
    context: Context,
    userName: String,
    isMatchMakingFlow: MutableState<Boolean>,
    firstProfileData: MutableState<Profile?>,
    secondProfileData: MutableState<Profile?>,
    isPrashnaCalrolixFlow: MutableState<Boolean>,
    viewModel: AstroDetailViewModel,
    loadingStates: SnapshotStateMap<String, Boolean>,
    isSelectingYourProfile: MutableState<Boolean>,
    selectedProfileType: MutableState<String?>,
    onHideSheet: () -> Job,
    sheetState: SheetState,
    showBottomSheet: MutableState<Boolean>,
    errorMessage: State<String?>
) {
    sessionId.value?.let { id ->
        if (id.isNotBlank()) {
            // The hide animation runs in scope while the intent below is built and started at
            // once. The flag is cleared only after that job completes and the sheet is no longer
            // visible, so a cancelled hide leaves it set.
            scope.launch {
                sheetState.hide()
            }.invokeOnCompletion {
                if (!sheetState.isVisible) {
                    showBottomSheet.value = false
                }
            }

            val chatIntent = Intent(context, ChattingScreen::class.java).apply {
                putExtra("chatSessionId", id)
                Log.d("SessionIntent", "UserName from SharedPreferences: $userName")
                Log.d("chatSessionId", "UserName from SharedPreferences: $id")

                // This name is kept as is in both the Prashna flow and the ordinary flow; only
                // match-making replaces it.
                var profileName = viewModel.selectedProfile?.name
                if (isMatchMakingFlow.value) {
                    // Keeps the text before the first space; a missing profile or name gives an
                    // empty string.
                    val firstName = firstProfileData.value?.name?.split(" ")?.firstOrNull() ?: ""
                    val secondName = secondProfileData.value?.name?.split(" ")?.firstOrNull() ?: ""
                    // Joins both first names, or uses whichever one is non-blank. For example,
                    // "Sun One" and "Moon Two" give "Sun & Moon", and "Sun One" with no second
                    // profile gives "Sun". If both are blank, the result is the empty second name.
                    profileName = if (firstName.isBlank() || secondName.isBlank()) {
                        if (firstName.isBlank()) secondName else firstName
                    } else {
                        "$firstName & $secondName"
                    }
                } else if (!isPrashnaCalrolixFlow.value) {
                    viewModel.selectedProfile?.name?.let {
                        if (it.isEmpty()) viewModel.selectedProfile?.name
                    }
                }
                Log.d("SessionIntent", "ProfileName set to: $profileName")

                putExtra("SELECTED_PROFILE_NAME", profileName)
                putExtra("ASTROLOGER_NAME", viewModel.selectedAstrologerName.value ?: "")
                putExtra("ASTROLOGER_TYPE", viewModel.selectedAstrologerType.value ?: "")
                putExtra("CURRENT_PLACE", viewModel.selectedProfile?.birthPlace)
                putExtra("CURRENT_PLACE_LAT", viewModel.selectedProfile?.birthLat?.toDouble())
                putExtra("CURRENT_PLACE_LON", viewModel.selectedProfile?.birthLon?.toDouble())
                putExtra("CURRENT_PLACE_TZONE", viewModel.selectedProfile?.birthTimezone?.toDouble())
            }

            context.startActivity(chatIntent)

            // Resets the view model's session id and every per-profile loading flag after the
            // activity is started.
            viewModel._sessionId.value = null
            loadingStates.clear()

            // Match-making and profile-selection state is reset only when that flow was active.
            if (isMatchMakingFlow.value) {
                isMatchMakingFlow.value = false
                isSelectingYourProfile.value = false
                selectedProfileType.value = null
            }

            onHideSheet()
        }
    }

    // This check does not depend on the session branch. If both a session id and an error are set,
    // the chat starts, the toast still shows, and onHideSheet runs twice.
    errorMessage.value?.let {
        loadingStates.clear()
        Toast.makeText(context, context.getString(R.string.error_something_went_wrong), Toast.LENGTH_SHORT).show()
        onHideSheet()
    }
}
