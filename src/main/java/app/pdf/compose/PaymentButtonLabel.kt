/*
 * Draws one white 16sp text label in the bundled inter font, for use inside a Row.
 */
package app.pdf.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R

@Composable
fun RowScope.PaymentButtonLabel(
    currencyCode: String,
    amount: Double
) {
    // The currency code and amount are joined with no space, and the Double keeps Kotlin's default
    // form, so "USD" and 5.0 show as "USD5.0" after the make_pay string.
    Text(
        text = stringResource(R.string.make_pay) + " " + currencyCode + amount,
        style = TextStyle(
            color = Color.White,
            fontSize = 16.sp,
            fontFamily = FontFamily(
                Font(R.font.inter)
            )
        )
    )
}
