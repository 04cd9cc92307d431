/*
 * Suspend function object whose invoke suspends on SheetState.hide for the custom place bottom
 * sheet, closing that sheet when awaited.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class HideCustomPlaceSheet2(private val customPlaceSheetState: SheetState) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        customPlaceSheetState.hide()
    }
}
