/*
 * Wraps a text field's inner content in a full-width Box, so the field can be passed as a
 * decoration lambda.
 */
package billing.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object InnerTextFieldLambda {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // This must be called exactly once, or the editable field will not appear.
            innerTextField()
        }
    }
}
