/*
 * Builds a RowScope composable lambda that renders the label as Text in the given color, styled
 * with the LinkTheme typography style.
 */
package app.compose.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.LinkTheme

internal fun ActionButtonLabel(label: String, color: Color): @Composable RowScope.() -> Unit = {
    Text(
        label,
        color = color,
        style = LinkTheme.typography.style
    )
}
