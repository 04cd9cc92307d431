/*
 * Suspends until the main modal bottom sheet has finished showing, serving as a launched effect
 * block.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope

internal class MainSheetShowEffect(
    private val mainSheetState: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        mainSheetState.show()
    }
}
