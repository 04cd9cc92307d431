/*
 * Hides a Material 3 sheet through SheetState.hide() and returns once that suspending call
 * finishes, so it has to run inside a coroutine.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
suspend fun CoroutineScope.hideCurrentPlaceBottomSheetAction(bottomSheetState: SheetState) =
    bottomSheetState.hide()
