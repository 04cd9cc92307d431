/*
 * Renders a left-aligned paragraph in a color given by the caller, with a 4 dp gap before it. A
 * color that is empty or cannot be parsed falls back to white.
 */
package app.pdfreport.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R

/**
 * Paragraph (left aligned)
 */
@Composable
fun ParagraphLeft(text: String, colorHex: String) {
    // A leading '#' is added when missing, so "FF0000" and "#FF0000" both parse to red. An empty
    // string skips parsing and gives white.
    val textColor = try {
        if (colorHex.isNotEmpty()) Color(android.graphics.Color.parseColor(if (colorHex.startsWith("#")) colorHex else "#$colorHex")) else Color.White
    } catch (e: Exception) {
        Color.White
    }
    // The Spacer is a sibling placed before the Box, so it shows as a gap above the text only when
    // the caller stacks children vertically, as a Column does.
    Spacer(modifier = Modifier.height(4.dp))
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // Because the Text fills the full width, the Box's center alignment has no visible effect.
        // TextAlign.Start keeps lines on the start edge.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = text,
            color = textColor,
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.square721_bt_bold)),
            lineHeight = 26.sp,
            textAlign = TextAlign.Start
        )
    }
}
