/*
 * Suspends until the given Material ModalBottomSheetState's hide() returns, so callers have to
 * launch it from a coroutine.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
suspend fun CoroutineScope.hidePickerSheet(pickerSheetState: ModalBottomSheetState) =
    pickerSheetState.hide()
