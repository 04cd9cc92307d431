/*
 * Hides a Material ModalBottomSheetState by awaiting its suspending hide(), so it must be called
 * from a coroutine.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
suspend fun CoroutineScope.hideMainSheet(mainSheetState: ModalBottomSheetState) =
    mainSheetState.hide()
