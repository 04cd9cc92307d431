/*
 * Draws the Material Close icon, tinted with the content colour of the DynamicColors it was built
 * with.
 */
package billing.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import theme.DynamicColors

/** Close icon of the add/edit billing form */
class CloseBillingIcon(val colors: DynamicColors) {

    @Composable
    operator fun invoke() {
        // "Cancel" is the content description, so it names the action rather than the glyph.
        Icon(Icons.Default.Close, "Cancel", tint = colors.contentColor)
    }
}
