/*
 * Draws the vertical three-dot overflow icon, tinted with the content colour of the DynamicColors
 * it was built with.
 */
package billing.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.DynamicColors

class MoreOptionsIcon(val colors: DynamicColors) {

    @Composable
    operator fun invoke() {
        // Fixed at 22dp, while the Add and Close icons keep Icon's default size.
        Icon(Icons.Default.MoreVert, "More options", Modifier.size(22.dp), tint = colors.contentColor)
    }
}
