/*
 * Builds a centered action button with a fixed green fill inside a full-width strip whose color
 * comes from a hex string. Tapping it runs onButtonClick, and buttonCardText(head) supplies the
 * label content.
 */
package app.pdfreport.components

import android.content.Context
import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ButtonCardCenter(
    head: String,
    background: String,
    buttonBackground: String,
    context: Context,
    onButtonClick: () -> Unit,
) {
    // Цвет кнопки задан постоянным значением
    val buttonContentColor = Color(AndroidColor.parseColor("#769c6b"))

    // An empty background leaves the strip transparent. Any other value goes to parseColor, which
    // throws IllegalArgumentException for a string it cannot read.
    val backgroundColor = if (background.isEmpty()) {
        Color.Transparent
    } else {
        Color(AndroidColor.parseColor(background))
    }

    // The spacer is emitted as a sibling before the Box, so the 32dp gap is vertical only when the
    // caller stacks them, as in a Column.
    Spacer(modifier = Modifier.height(32.dp))

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        // wrapContentWidth keeps the button at its label width plus 32dp on each side. The
        // surrounding Box then centers it within the full-width strip.
        Button(
            onClick = { onButtonClick() },
            modifier = Modifier.wrapContentWidth(),
            shape = RoundedCornerShape(8.dp),

            colors = ButtonDefaults.buttonColors(
                containerColor = buttonContentColor
            ),
            contentPadding = PaddingValues(horizontal = 32.dp, vertical = 13.dp),
            content = buttonCardText(head)
        )
    }
}
