package com.sellara.calrolix.newFlow.new_sync_profile

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Holds the caller's dialog flag, so the button closes the dialog by writing false to that shared
 * state.
 */
class DismissDialogButton(private val showDialog: MutableState<Boolean>) {

    /**
     * Text button that closes the dialog when clicked.
     */
    @Composable
    fun Content() {
        TextButton(onClick = { dismissDialog(showDialog) }) {
            Text("Dismiss")
        }
    }

    /**
     * Helper function to handle dismissing the dialog logic.
     */
    private fun dismissDialog(showDialog: MutableState<Boolean>) {
        showDialog.value = false
    }
}
