package billing.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Decoration box that lays out the inner text field at full width.
internal object BillingDetailsLambda6 {
    /**
     * Fits a text field's decorationBox parameter, and one value can be shared by several fields.
     */
    val `instance`: @Composable (innerTextField: @Composable () -> Unit) -> Unit =
            {
        innerTextField: @Composable () -> Unit ->
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The text field requires this to be called exactly once.
            innerTextField()
        }
    }
}
