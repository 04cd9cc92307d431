/*
 * Draws a full-width heading in 24sp text with 32dp of space above it, centring every wrapped
 * line. The text colour is parsed from the backgroundColor string and falls back to white when
 * that string is empty.
 */
package app.pdfreport.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun HeadingBigBoldCenter(text: String, backgroundColor: String, websiteProfile: String) =
    run {
        Box(
            modifier = Modifier
                .padding(top = 32.dp)
                .fillMaxWidth(), contentAlignment = Alignment.Center
        ) {
            // The Text fills the Box's width, so contentAlignment has no room to move it.
            // TextAlign.Center is what centres each line, and a 26sp line height keeps wrapped
            // lines of 24sp text close together.
            Text(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    color = if (backgroundColor.isNotEmpty())
                        Color(android.graphics.Color.parseColor(backgroundColor))
                    else
                        Color.White,
                    fontSize = 24.sp,
                    fontFamily = FontFamily(Font(2131296280)),
                    textAlign = TextAlign.Center,
                    lineHeight = 26.sp
                )
            )
        }
    }
