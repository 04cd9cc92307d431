/*
 * Cancel button for a dialog whose visibility is held in a shared boolean state. Clicking sets the
 * state to false, so every composable reading it hides the dialog.
 */
package com.sellara.calrolix.newFlow

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class LoginSyncDialogButton(private val showDialog: MutableState<Boolean>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TextButton(onClick = { hideDialog(showDialog) }, content = { Text("Cancel") })
    }

    companion object {
        private fun hideDialog(showDialog: MutableState<Boolean>) {
            showDialog.value = false
        }
    }
}
