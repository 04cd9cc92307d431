/*
 * Draws an OK button that hides the dialog by clearing showDialog and then closes the LoginSync
 * activity.
 */
package com.sellara.calrolix.newFlow.new_sync_profile

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class LoginSyncDialogButton(
    private val sync: LoginSync,
    private val showDialog: MutableState<Boolean>
) {
    @Composable
    fun Content() {
        TextButton(onClick = {
            dismissDialog()
        }) {
            Text(
                "OK",
            )
        }
    }

    /**
     * Clears the shared flag the dialog reads, then ends the whole activity, not just the dialog.
     */
    private fun dismissDialog() {
        showDialog.value = false
        sync.finish()
    }
}
