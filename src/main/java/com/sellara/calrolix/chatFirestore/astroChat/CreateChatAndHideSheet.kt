/*
 * Starts a chat session on the view model, then closes the custom-place sheet, as one suspending
 * call made with a coroutine scope receiver.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class CreateChatAndHideSheet(
    private val viewModel: AstroDetailViewModel,
    private val customPlacebottomSheetState: SheetState,
) {
    suspend operator fun CoroutineScope.invoke() {
        viewModel.createChatSession()
        // The sheet is hidden only after createChatSession() returns.
        customPlacebottomSheetState.hide()
    }
}
