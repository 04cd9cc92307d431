/*
 * Decorates a text field by drawing a search placeholder while the field's text is empty, then
 * always drawing the field's own inner content.
 */
package app.pdf.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R
import theme.DynamicColors

// variant 0 decorates the email field, any other value the phone field; both show the same placeholder
class InputFieldDecorator(private val value: TextFieldValue, private val colors: DynamicColors, private val variant: Int) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // Because this tests the current text length, the placeholder goes away when the first
        // character is typed and comes back when the field is cleared. innerTextField runs in both
        // cases.
        if (value.text.length == 0) {
            Text(stringResource(R.string.search_placeholder), color = colors.placeholderColor, fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.da_regular)))
        }
        innerTextField.invoke()
    }
}
