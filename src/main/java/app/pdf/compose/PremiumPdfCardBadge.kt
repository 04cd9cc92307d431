/*
 * Renders the centered white caption inside a plan card's colored strip, and picks its label only
 * by whether a card item was supplied.
 */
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
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.CardItem

@Composable
fun ColumnScope.PremiumPdfCardBadge(item: CardItem?){
  // Any non-null item gets the best-value label, whatever it contains. Only a null item falls back
  // to the popular label, so the item's fields never change this text.
  val text = if (item != null) stringResource(id = R.string.best_value) else stringResource(
    id = R.string.popular
  )
  Text(
    modifier = Modifier
      .fillMaxWidth()
      .padding(12.dp),
    text = text,
    color = Color.White,
    textAlign = TextAlign.Center,
    style = TextStyle(
      fontSize = 13.sp,
      fontFamily = FontFamily(Font(R.font.poppins_medium))
    )
  )
}
