/*
 * Builds the text side of a premium PDF plan card: a background image with a column drawn over it.
 * The column holds a title, a description and a colored strip that hosts the badge. When the item
 * is null, every text here, the badge included, falls back to its fixed default.
 */
package app.pdf.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.CardItem

/**
 * The padding argument applies only to the inner column, not the background image, so the image
 * keeps the full width while the text is inset.
 */
@Composable
fun ColumnScope.PremiumPdfCardContent(
  padding: Dp,
  item: CardItem?,
  colorIndex: Int,
  colors: List<Color>,
){
  // Box draws its children in order, so the image goes first and the column paints over it.
  Box {
    Image(
      painterResource(id = R.drawable.premium_tint_background_white_image),
      contentDescription = null,
      Modifier.fillMaxWidth(),
      contentScale = ContentScale.FillWidth
    )
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(padding)
    ) {
      // A null item and a null getText() result both fall back to the monthly title.
      Text(
        modifier = Modifier
          .fillMaxWidth(),
        text = item?.getText() ?: stringResource(id = R.string.monthly_monthly),
        color = colorResource(id = R.color.black).copy(alpha = 0.8f),
        style = TextStyle(
          fontSize = 18.sp,
          fontFamily = FontFamily(Font(R.font.poppins_semibold))
        )
      )
      Spacer(modifier = Modifier.height(8.dp))
      Text(
        modifier = Modifier
          .fillMaxWidth(),
        text = item?.getDescription() ?: stringResource(id = R.string.this_is_monthly_plan),
        color = colorResource(id = R.color.black).copy(alpha = 0.8f),
        style = TextStyle(
          fontSize = 13.sp,
          fontFamily = FontFamily(Font(R.font.poppins_medium))
        )
      )
      Spacer(modifier = Modifier.height(12.dp))

      // colorIndex is only compared with -1. Any other value picks colors[1], so callers must then
      // pass at least two colors or this throws IndexOutOfBoundsException. A value of -1 uses the
      // fixed green.
      Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.ten_dp)),
        colors = CardDefaults.cardColors(containerColor = if (colorIndex != -1) colors[1] else Color(0xFF769C6B)),
        elevation = androidx.compose.material3.CardDefaults.cardElevation(0.dp)
      ) {
        PremiumPdfCardBadge(item)
      }
    }
  }
}
