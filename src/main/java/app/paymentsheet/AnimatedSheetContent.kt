/*
 * Shows content at full width, animating it in and out as visible changes, using
 * AnimatedVisibility's default transitions.
 */
package app.paymentsheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun AnimatedSheetContent(
    visible: Boolean,
    content: @Composable () -> Unit,
) {
    AnimatedVisibility(
        modifier = Modifier.fillMaxWidth(),
        visible = visible,
    ) {
        content()
    }
}
