/*
 * Draws a full-width 1dp divider 32dp below the preceding content. Its colour comes from a hex
 * string, or is white when the string is empty.
 */
package app.pdfreport.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun DrawLineView(color: String) {
    // A non-empty string must be a valid colour, because parseColor throws on malformed input.
    val colors = if (color.isNotEmpty()) Color(android.graphics.Color.parseColor(color)) else Color.White
    // padding comes first, so the 32dp gap stays unpainted and only the 1dp strip gets the colour.
    Box(
        modifier =
        Modifier.padding(top = 32.dp)
            .fillMaxWidth()
            .height(1.dp)
            .background(colors))
}
