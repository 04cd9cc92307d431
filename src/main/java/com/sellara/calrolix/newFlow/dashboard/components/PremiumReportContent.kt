/*
 * Draws one dashboard section as a header row above a horizontally scrolling strip of report image
 * tiles, all read from a single HomeSection. The header shows the section heading in a gradient
 * badge, with a "see all" label at the far end that calls onSeeAllClick when tapped. Each card in
 * section.cards becomes a fixed-size image tile, and tapping a tile passes that card to
 * onReportClick. The only state kept here is the remembered interaction sources, so whatever a tap
 * leads to is up to the caller.
 */
package com.sellara.calrolix.newFlow.dashboard.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sellara.calrolix.R
import com.sellara.calrolix.newFlow.dashboard.model.HomeSection
import com.sellara.calrolix.newFlow.dashboard.model.ReportCard

import app.checkout.factories.AsyncImageLoader

@Composable
fun PremiumReportContent(
    section: HomeSection,
    onReportClick: (ReportCard) -> Unit,
    onSeeAllClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxWidth()
    ) {
        // SpaceBetween puts the heading badge at the start and the "see all" label at the end,
        // however long the heading is.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier
                .fillMaxWidth()
        ) {

            // The clip comes before the background, so the two-color gradient is cut to the
            // rounded corners. The 16dp outer padding matches the LazyRow content padding, which
            // lines the badge up with the first tile.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        brush = Brush.horizontalGradient(
                            listOf(
                                Color(0xFFF7CD55),
                                Color(0xFFFFFFFF)
                            )
                        )
                    )
            ) {
                // A null heading becomes an empty string, so the badge still draws as a small
                // gradient chip about 20dp wide and 16dp plus one text line tall.
                Text(
                    text = section.heading ?: "",
                    modifier = Modifier.padding(vertical = 8.dp, horizontal = 10.dp),
                    style = TextStyle(
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(2131296270))
                    )
                )
            }


            Text(
                text = stringResource(id = R.string.see_all),
                modifier = Modifier
                    .padding(vertical = 8.dp, horizontal = 10.dp)
                    .clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() }
                    ) {
                        onSeeAllClick()
                    },
                style = TextStyle(
                    color = Color(0xFFE8AE28),
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(2131296272))
                )
            )
        }

        // This gap is drawn even when cards is null, so a section with no cards still leaves 16dp
        // below its header.
        Spacer(Modifier.height(16.dp))

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxWidth()
        ) {
            // A null cards list leaves out the whole LazyRow. An empty list creates the row but
            // gives it no items.
            section.cards?.let { cards ->
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    contentPadding = PaddingValues(horizontal = 16.dp)
                ) {
                    // Each tile is 154dp by 229dp, and ContentScale.Fit scales the image to fit
                    // inside that box without cropping. The same grey tile drawable is shown while
                    // the image loads and if loading fails.
                    items(cards) { item ->
                        AsyncImageLoader(
                            url = item.image,
                            contentDescription = "icon",
                            modifier = Modifier
                                .clickable(
                                    indication = null,
                                    interactionSource = remember { MutableInteractionSource() }
                                ) {
                                    // The whole ReportCard is passed back, not only its image, so
                                    // the caller can act on any of its fields.
                                    onReportClick(item)
                                }
                                .width(154.dp)
                                .height(229.dp),
                            contentScale = ContentScale.Fit,
                            placeholder = painterResource(id = R.drawable._new_grey_tile_bg),
                            error = painterResource(id = R.drawable._new_grey_tile_bg)
                        )
                    }
                }
            }
        }
    }
}
