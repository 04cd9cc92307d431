/*
 * Lays out a row whose main area stacks a half-transparent chakra image behind a centred 120 dp
 * picture loaded from cardItem, with a narrow empty column to its right. Weights 1 and 0.2 split
 * the row width, so the image area gets 1/1.2 of it, about 83%.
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

/**
 * Extends ColumnScope, so it must be called inside a Column. A null cardItem is accepted.
 */
@Composable
fun ColumnScope.PremiumPdfRightCardImage(
    cardItem: CardItem?
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // Drawn at half opacity, cropped, and pinned to the top-start corner as a backdrop
            // behind the loaded picture.
            Image(
                painterResource(R.drawable.premium_pdf_chakra_card),
                null,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .alpha(0.5f),
                contentScale = ContentScale.Crop
            )
            // Around a 120 dp picture, the 48 dp vertical padding on each side reserves 120 + 2 ×
            // 48 = 216 dp of height, which keeps the picture away from the backdrop's top and
            // bottom.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 0.dp,
                        vertical = 48.dp
                    )
                    .align(Alignment.Center)
            ) {
                // Falls back to the launch image when the card has no image
                AsyncImageLoader.load(
                    model = cardItem?.getImage() ?: R.drawable.ic_launch_screen,
                    contentDescription = null,
                    modifier = Modifier
                        .size(120.dp)
                        .align(Alignment.Center),
                    contentScale = ContentScale.Fit
                )
            }
        }
        // An empty column that only reserves its 0.2 weight share of the row width on the right.
        Column(
            modifier = Modifier.weight(0.2f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
        }
    }
}
