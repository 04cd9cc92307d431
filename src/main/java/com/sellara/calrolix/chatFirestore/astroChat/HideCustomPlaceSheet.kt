/*
 * Hides the custom-place sheet from a suspending operator called with a coroutine scope receiver;
 * hide() suspends while the sheet closes.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class HideCustomPlaceSheet(
    private val customPlacebottomSheetState: SheetState,
) {
    suspend operator fun CoroutineScope.invoke() {
        customPlacebottomSheetState.hide()
    }
}
