/*
 * Draws the Material Add icon, tinted with the content colour of the DynamicColors it was built
 * with.
 */
package billing.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import theme.DynamicColors

/** Add icon shown in the billing list */
class AddBillingIcon(val colors: DynamicColors) {

    @Composable
    operator fun invoke() {
        // The second argument is the content description that accessibility services read aloud.
        Icon(Icons.Default.Add, "Add Billing", tint = colors.contentColor)
    }
}
