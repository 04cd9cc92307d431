/*
 * Two composables draw one premium PDF list item as two rows stacked inside a single clickable
 * Box. The back row holds a tinted image card and the front row holds a white text card, and in
 * each row an empty weighted Column fills the other side. In the Left variant the image card sits
 * on the right and the text card on the left, and the Right variant mirrors this. Both variants
 * pick a light/dark color pair from a six-entry palette by index modulo six, tint the image card
 * with the pair's first color and pass the whole pair to the text content.
 */
package app.pdf.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.sellara.calrolix.R
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.CardItem

/**
 * Image on the right, text on the left; an index of -1 gives the image card a fixed tint instead
 * of a palette color.
 */
@Composable
fun PremiumPdfListLeftComposable(
    index: Int,
    cardItem: CardItem,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // This dimension serves both as the Box's extra top padding and as the corner radius of both
    // cards.
    val borderRadiusToSmall = dimensionResource(id = R.dimen._8dp)
    val cardPadding = dimensionResource(id = R.dimen._12dp)

    // Each entry is a [light, dark] pair; the list is rebuilt on every recomposition.
    val backgroundColor = listOf(
        listOf(Color(0xFFE3E1FF), Color(0xFF5D45D0)), // Lavender → Violet
        listOf(Color(0xFFFFF5D3), Color(0xFFFF6700)), // Cream → Orange
        listOf(Color(0xFFDBEBFF), Color(0xFF00A8FF)), // Light Blue → Sky Blue
        listOf(Color(0xFFFFF5D3), Color(0xFFFFB605)), // Cream → Amber
        listOf(Color(0xFFF1DEFF), Color(0xFF9512DF)), // Lilac → Purple
        listOf(Color(0xFFFFE4EC), Color(0xFFFF0066))   // Blush → Pink
    )

    // Color pair for this item; index -1 falls back to the first pair
    val list_index = if(index != -1) index else 0
    // Worked example: index 7 gives 7 % 6 = 1, the cream/orange pair; index -1 uses pair 0.
    val selectedColors = backgroundColor[list_index % backgroundColor.size]


    // The Box gets 16dp on every side, plus borderRadiusToSmall on top and 12dp on the bottom;
    // clicks anywhere inside it call onClick, and the null indication means no ripple is drawn.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .padding(
                top = borderRadiusToSmall,
                bottom = 12.dp
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onClick() },
        contentAlignment = Alignment.TopStart) {


        // Both rows are centered in the Box and drawn over each other
        Row(modifier = Modifier.align(Alignment.Center), verticalAlignment = Alignment.CenterVertically) {
            // The 0.8 weight against the card's 1 splits the row 0.8:1.8, so this spacer takes
            // about 44% and the image card the right 56%.
            Column (
                modifier = Modifier.weight(0.8f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
            }

            // Index -1 gets a fixed green-gray tint; any other index uses the first color of the
            // same pair as selectedColors.
            Card(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = if(index == -1) Color(0xFFD0E2D4) else backgroundColor[list_index % backgroundColor.size].get(0)),
                elevation = CardDefaults.cardElevation(0.dp),
                shape = RoundedCornerShape(borderRadiusToSmall),
            ){
                PremiumPdfCardImage(item = cardItem)
            }

        }

        // Because it is declared second, this row draws over the image row. The text card spans
        // the left 56% while the image spans the right 56%, so they overlap in the middle 12%.
        Row(modifier = Modifier.align(Alignment.Center), verticalAlignment = Alignment.Top) {
            Card(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 2.dp),
                elevation = CardDefaults.cardElevation(0.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                shape = RoundedCornerShape(borderRadiusToSmall),
            ){
                // colorIndex receives the raw index, including -1, while colors already holds the
                // fallback pair.
                PremiumPdfCardContent(
                    padding = cardPadding,
                    item = cardItem,
                    colorIndex = index,
                    colors = selectedColors
                )
            }
            Column (
                modifier = Modifier.weight(0.8f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
            }

        }
    }
}


/**
 * This is the mirror of the Left variant, with the image on the left and the text on the right. It
 * adds no extra top padding, and index -1 has no special tint, so it simply uses palette pair 0.
 */
@Composable
fun PremiumPdfRightListComposable(
    index: Int,
    cardItem: CardItem,
    modifier: Modifier,
    onClick: () -> Unit
) {
    val borderRadiusToSmall = dimensionResource(id = R.dimen._8dp)
    val cardPadding = dimensionResource(id = R.dimen._12dp)

    val backgroundColor = listOf(
        listOf(Color(0xFFE3E1FF), Color(0xFF5D45D0)), // Lavender → Violet
        listOf(Color(0xFFFFF5D3), Color(0xFFFF6700)), // Cream → Orange
        listOf(Color(0xFFDBEBFF), Color(0xFF00A8FF)), // Light Blue → Sky Blue
        listOf(Color(0xFFFFF5D3), Color(0xFFFFB605)), // Cream → Amber
        listOf(Color(0xFFF1DEFF), Color(0xFF9512DF)), // Lilac → Purple
        listOf(Color(0xFFFFE4EC), Color(0xFFFF0066))   // Blush → Pink
    )

    // Color pair for this item; index -1 falls back to the first pair
    val list_index = if(index != -1) index else 0
    val selectedColors = backgroundColor[list_index % backgroundColor.size]


    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .padding(
                bottom = 12.dp
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onClick() },
        contentAlignment = Alignment.TopStart) {


        // Both rows are centered in the Box and drawn over each other
        Row(modifier = Modifier.align(Alignment.Center), verticalAlignment = Alignment.CenterVertically) {
            // The image card takes the left 1/1.8 of the back row, about 56%.
            Card(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = backgroundColor[list_index % backgroundColor.size].get(0)),
                elevation = CardDefaults.cardElevation(0.dp),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen._8dp)),
            ){
                PremiumPdfRightCardImage(cardItem = cardItem)
            }

            Column (
                modifier = Modifier.weight(0.8f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
            }

        }

        // The spacer comes first here, which pushes the text card to the right 56%, overlapping
        // the image card between 44% and 56% of the width.
        Row(modifier = Modifier.align(Alignment.Center), verticalAlignment = Alignment.Top) {
            Column (
                modifier = Modifier.weight(0.8f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
            }
            Card(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 2.dp),
                elevation = CardDefaults.cardElevation(0.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen._8dp)),
            ){
                // Unlike PremiumPdfCardContent, this call receives the color pair but not the
                // index.
                PremiumPdfCardText(
                    padding = cardPadding,
                    cardItem = cardItem,
                    colors = selectedColors,
                )
            }

        }
    }
}
