/*
 * Shows one paragraph of text centered across the full available width. It uses Inter Regular at
 * 16sp with 23sp line height, in a color given as a hex string.
 */
package app.pdfreport.components

import android.graphics.Color as AndroidColor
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
import com.sellara.calrolix.R

@Composable
fun CenterParagraph(
    head: String,
    colorHex: String,
) {
    // colorHex is not checked for emptiness, so it must be a value parseColor accepts, such as
    // "#RRGGBB". Anything else throws before the text is shown.
    val textColor = Color(AndroidColor.parseColor(colorHex))
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        // Centering comes from the Text itself: it spans the full width and TextAlign.Center
        // centers each wrapped line. The Box alignment alone would not center the lines inside a
        // wide text block.
        Text(
            text = head,
            modifier = Modifier.fillMaxWidth(), // Для корректного центрирования текста
            style = TextStyle(
                color = textColor,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                // Обязательно задаем выравнивание текста внутри его контейнера
                textAlign = TextAlign.Center,
                lineHeight = 23.sp
            )
        )
    }
}
