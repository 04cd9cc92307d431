package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends while the given modal bottom sheet animates to hidden.
 */
internal suspend fun hideMatchMakingProfileSheet(bottomSheetState: ModalBottomSheetState) {
    bottomSheetState.hide()
}
