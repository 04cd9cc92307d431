/*
 * Draws a 24sp heading that wraps to its own width, with 52dp of space above it. The colour comes
 * from titleColor, or black when that string is empty.
 */
package app.pdfreport.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun HeadingBigBoldLeft(text: String, titleColor: String, backgroundColor: String) = run {
    // Any non-empty titleColor must be a format parseColor accepts, such as "#RRGGBB", or the call
    // throws during composition.
    Text(
        text = text,
        modifier = Modifier.padding(top = 52.dp),
        style = TextStyle(
            color = if (titleColor.isNotEmpty()) Color(android.graphics.Color.parseColor(titleColor)) else Color.Black,
            fontSize = 24.sp,
            fontFamily = FontFamily(Font(2131296280))
        )
    )
}
