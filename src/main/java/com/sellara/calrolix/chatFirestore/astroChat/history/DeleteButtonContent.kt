/*
 * Builds the confirming text button of a delete dialog. A click adds the pending session id to the
 * shared removal set and hides the dialog. Its label is a DeleteLabelContent drawn in the button's
 * row scope.
 */
package com.sellara.calrolix.chatFirestore.astroChat.history

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import theme.DynamicColors

internal class DeleteButtonContent(
    private val sessionToDelete: MutableState<String?>,
    private val sessionsToRemove: MutableState<Set<String>>,
    private val showDeleteDialog: MutableState<Boolean>,
    private val screen: ChatHistoryScreen,
    private val dynamicColors: DynamicColors
) {
    private val content: @Composable () -> Unit = {
        TextButton(
            onClick = {
                // Marks the pending session as removed and closes the dialog
                sessionToDelete.value?.let {

                    // A new set is assigned rather than mutated in place, so the MutableState sees
                    // a changed value and readers recompose. If sessionToDelete is null, only the
                    // dialog is closed.
                    sessionsToRemove.value = sessionsToRemove.value
                        .plus(it)

                }
                showDeleteDialog.value = false
            },
            content = { DeleteLabelContent(screen, dynamicColors)(this) }
        )
    }

    /**
     * Draws the button where it is called.
     */
    @Composable
    operator fun invoke() {
        content()
    }
}
