package com.sellara.calrolix.chatFirestore.astroChat.history

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import theme.DynamicColors
import androidx.compose.runtime.currentComposer

@Composable
fun HistoryScreenDeleteButton(
    screen: ChatHistoryScreen,
    dynamicColors: DynamicColors,
    showDeleteDialog: MutableState<Boolean>
) {
    // The click only closes the dialog; the visible text comes from CancelLabelContent.
    TextButton(
        onClick = {
            // hide the dialog
            showDeleteDialog.value = false
        }
    ) {
        CancelLabelContent(screen = screen, dynamicColors = dynamicColors)(this)
    }
}
