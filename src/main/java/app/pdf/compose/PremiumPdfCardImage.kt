/*
 * Draws the image side of a plan card. A row's empty left column offsets a box that layers a faded
 * placeholder behind the item's picture. The picture comes from the item or a default monthly
 * drawable and is passed to AsyncImageLoader as a resource id at a fixed size.
 */
package app.pdf.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.checkout.factories.AsyncImageLoader
import com.sellara.calrolix.R
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.CardItem

@Composable
fun ColumnScope.PremiumPdfCardImage(
  item: CardItem?
) {
  // Weights of 0.2 and 1 split the row width, so the left spacer takes 0.2/1.2, about one sixth,
  // and the image box takes the remaining five sixths.
  Row(
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
  ) {
    // Left column (empty, to maintain layout spacing)
    Column(modifier = Modifier.weight(0.2f)) {}

    // Right box with placeholder and image
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .weight(1f),
      contentAlignment = Alignment.TopStart
    ) {
      // Placeholder background
      Image(
        painterResource(id = R.drawable.premium_placeholder_card_image_long),
        contentDescription = null,
        modifier = Modifier
          .align(Alignment.TopStart)
          .alpha(0.5f),
        contentScale = ContentScale.Crop
      )

      // The elvis covers both a null item and a null getImage() result.
      val imageResId = item?.getImage() ?: R.drawable.premium_pdf_sku_monthly
      // Actual foreground image on top
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .padding(vertical = 48.dp)
          .align(Alignment.Center),
        contentAlignment = Alignment.TopStart
      ) {
        // The image is fixed at 120dp square and centered in its box, whose 48dp vertical padding
        // adds space above and below it.
        AsyncImageLoader.load(
          model = imageResId,
          contentDescription = null,
          modifier = Modifier
            .size(120.dp)
            .align(Alignment.Center),
          contentScale = ContentScale.Fit
        )
      }
    }
  }
}
