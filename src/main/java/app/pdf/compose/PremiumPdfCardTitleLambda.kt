package app.pdf.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R

/**
 * Card content showing the text `R.string.export_pdf_des_two`.
 *
 * The text is white, center-aligned, 13.sp in the font `R.font.pdf_card_font`,
 * fills the available width and is padded by 12.dp on all sides.
 */
class PremiumPdfCardTitleLambda {
    /**
     * As a ColumnScope extension, this can only be called from inside a Column's content.
     */
    @Composable
    fun ColumnScope.Content() {
        Text(
            text = stringResource(R.string.export_pdf_des_two),
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = TextStyle(fontSize = 13.sp, fontFamily = FontFamily(Font(R.font.pdf_card_font)))
        )
    }

    companion object {
        @JvmField
        val instance = PremiumPdfCardTitleLambda()
    }
}
