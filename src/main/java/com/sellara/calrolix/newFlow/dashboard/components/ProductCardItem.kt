/*
 * Draws one tappable product card, 170dp wide, for a FeatureItem. A decorative corner image sits
 * underneath a column holding a 120dp image panel, a two-line name, a struck-through old price
 * above the current price, and a circular arrow badge. Taps anywhere on the card report the same
 * item back through onItemClick. Nothing is kept between recompositions, so every shown value is
 * read from item each time.
 */
package com.sellara.calrolix.newFlow.dashboard.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R
import com.sellara.calrolix.newFlow.dashboard.model.FeatureItem
import app.checkout.factories.AsyncImageLoader

/**
 * Only item is required. Despite its name, arrowBackgroundColor fills the image panel, while the
 * arrow badge uses its own hard-coded translucent gray.
 */
@Composable
fun ProductCardItem(
    item: FeatureItem,
    backgroundColor: Color = Color.White,
    arrowBackgroundColor: Color = Color(0x50f2f2f2),
    onItemClick: (FeatureItem) -> Unit = {}
) {
    // clickable is on the outer card, so a tap anywhere fires onItemClick, including on the arrow
    // badge, which has no handler of its own. Clipping before clickable keeps the touch ripple
    // inside the 12dp rounded corners.
    Card(
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .width(170.dp)
            .clickable {
                onItemClick.invoke(
                    item
                )
            },
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        // TopStart alignment in a Box stacks the children, so the corner image is drawn first and
        // the column is drawn over it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor),
            contentAlignment = Alignment.TopStart
        ) {
            // The image is decorative only, so contentDescription is null and accessibility
            // services skip it.
            Image(
                painter = painterResource(R.drawable.bg_card_top_left_corner),
                contentDescription = null,
                modifier = Modifier
            )
            // Puts 4dp of space between the image panel, the name and the price row.
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Card(
                    modifier = Modifier.height(120.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = arrowBackgroundColor),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
                ) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Only the first entry of newImgs is used, so a null or empty list gives a
                        // null url. The same placeholder painter is passed for both loading and
                        // error. ContentScale.Inside only ever shrinks the image, keeping it
                        // within the 120dp width.
                        AsyncImageLoader(
                            url = item.newImgs?.firstOrNull(),
                            contentDescription = "icon",
                            contentScale = ContentScale.Inside,
                            modifier = Modifier
                                .width(120.dp)
                                .align(Alignment.Center),
                            placeholder = painterResource(id = R.drawable.icon_placeholder),
                            error = painterResource(id = R.drawable.icon_placeholder)
                        )
                    }
                }
                // minLines and maxLines are both 2, so even short names reserve two lines of
                // height and cards placed side by side line up. Longer names end in an ellipsis,
                // and a null name shows blank.
                Text(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .padding(top = 12.dp),
                    text = item.name ?: "",
                    fontSize = 16.sp,
                    lineHeight = 19.sp,
                    color = Color(0xff313131),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    minLines = 2
                )

                //price and arrow
                Row(
                    modifier = Modifier.padding(end = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // weight(1f) gives the price column all width left after the 36dp badge,
                    // pushing the badge to the row's end.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Missing values fall back to an empty symbol and 0, so a null prices
                        // object renders " 0" with a leading space. With symbol "$" and
                        // strikeAmount 20 it shows "$ 20" crossed out.
                        Text(
                            modifier = Modifier.padding(start = 12.dp),
                            text = "${item.prices?.currencySymbol ?: ""} ${item.prices?.strikeAmount ?: 0}",
                            fontSize = 15.sp,
                            color = Color(0xff777777),
                            textDecoration = TextDecoration.LineThrough,
                            maxLines = 1
                        )
                        // This bottom padding sets the card's lower margin, since the enclosing
                        // Row pads only its end.
                        Text(
                            modifier = Modifier
                                .padding(start = 12.dp, bottom = 12.dp),
                            text = "${item.prices?.currencySymbol ?: ""} ${item.prices?.amount ?: 0}",
                            fontSize = 18.sp,
                            color = Color(0xff000000),
                            maxLines = 1
                        )
                    }
                    // Because the row aligns to the top, the badge sits level with the
                    // struck-through price.
                    Box(
                        modifier = Modifier
                            .size(36.dp)
                            .clip(CircleShape)
                            .background(Color(0x50f2f2f2)),
                        contentAlignment = Alignment.Center
                    ) {
                        // The 8dp padding inside the 36dp circle leaves the icon at most 20dp to
                        // draw in.
                        Icon(
                            painter = painterResource(R.drawable.ic_arrow_right),
                            contentDescription = null,
                            tint = Color.Black,
                            modifier = Modifier.padding(8.dp) // Adjust arrow size
                        )
                    }
                }
            }
        }
    }
}
