/*
 * Hides a Material 3 sheet by delegating to its suspending hide(), so callers must invoke it from
 * a coroutine, such as one launched from a composition's scope.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
suspend fun CoroutineScope.hideCurrentPlaceBottomSheet(bottomSheetState: SheetState) =
    bottomSheetState.hide()
