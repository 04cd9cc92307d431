package billing.ui

import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends until the sheet's show or hide animation completes.
 */
suspend fun ModalSheetToggleLambda(action: Int, sheetState: ModalBottomSheetState) {
    // 0 and 1 show the sheet; any other action hides it
    when (action) {
        0, 1 -> sheetState.show()
        else -> sheetState.hide()
    }
}
