/*
 * Suspends while the custom place bottom sheet animates open, giving a launched effect a block
 * that shows it.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.material3.SheetState

import kotlinx.coroutines.CoroutineScope

internal class CustomPlaceSheetShowEffect(
    private val customPlaceSheetState: SheetState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        customPlaceSheetState.show()
    }
}
