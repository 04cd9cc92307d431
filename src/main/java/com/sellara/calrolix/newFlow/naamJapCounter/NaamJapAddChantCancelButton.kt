/*
 * Wraps a Material text button that shows the localized cancel label and, when pressed, calls the
 * dismiss callback supplied by the caller.
 */
package com.sellara.calrolix.newFlow.naamJapCounter

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sellara.calrolix.R

internal class NaamJapAddChantCancelButton(
    val onDismiss: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        TextButton(
            onClick = onDismiss,
            content = { Text(text = stringResource(R.string.cancel)) },
        )
    }
}
