/*
 * Renders the dialog's add button. Pressing it passes the current non-blank text to the add
 * callback and then dismisses the dialog.
 */
package com.sellara.calrolix.newFlow.naamJapCounter

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.sellara.calrolix.R

internal class NaamJapAddChantConfirmButton(
    val onAdd: (String) -> Unit,
    val onDismiss: () -> Unit,
    val text: MutableState<String>,
) {

    @Composable
    operator fun invoke() {
        // Remembered per onAdd/onDismiss pair; the lambda reads text.value at click time, not when
        // it is built, so it always sees the latest input.
        val onClick = remember(onAdd, onDismiss) {
            {
                // isBlank also rejects whitespace-only names, so pressing then does nothing and
                // the dialog stays open; onAdd runs before onDismiss.
                if (!text.value.isBlank()) {
                    onAdd(text.value)
                    onDismiss()
                }
            }
        }
        Button(
            onClick = onClick,
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFAC00)),
            content = { Text(text = stringResource(R.string.naam_jap_add)) },
        )
    }
}
