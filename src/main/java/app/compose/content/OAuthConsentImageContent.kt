/*
 * Returns a box-scope composable picked by kind: 0 calls merchantLogo, 2 calls scopeItemIcon, and
 * 1 or any other value draws an empty Box with the same modifier.
 */
package app.compose.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal fun OAuthConsentImageContent(
    modifier: Modifier,
    kind: Int
): @Composable BoxWithConstraintsScope.() -> Unit = {
    when (kind) {
        0 -> merchantLogo(modifier)
        1 -> Box(modifier)
        2 -> scopeItemIcon(modifier)
        else -> Box(modifier)
    }
}
