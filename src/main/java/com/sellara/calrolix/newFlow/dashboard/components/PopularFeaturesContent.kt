/*
 * Renders a dashboard section as a heading above a rounded, bordered card that lists the section's
 * features one row per item. Each row shows a remote icon, the feature's title and description,
 * and a tinted arrow, separated from the next row by a thin divider. Tapping a row hands that
 * row's FeatureItem to the caller's callback, so the composable holds no state of its own. Missing
 * text fields show as empty strings, and a missing feature list leaves the card empty.
 */
package com.sellara.calrolix.newFlow.dashboard.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R
import com.sellara.calrolix.newFlow.dashboard.model.FeatureItem
import com.sellara.calrolix.newFlow.dashboard.model.HomeSection
import app.checkout.factories.AsyncImageLoader

/**
 * Rows follow the order of section.featuresList, and onFeatureClick receives the exact item of the
 * tapped row.
 */
@Composable
fun PopularFeaturesContent(
    section: HomeSection,
    onFeatureClick: (FeatureItem) -> Unit
) {
    Column(Modifier.fillMaxWidth()) {
        // A null heading becomes an empty string, so the Text is still laid out, and the 16dp
        // spacer below it still separates it from the card.
        Text(
            section.heading.orEmpty(),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = TextStyle(
                color = Color.Black,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.lato_regular))
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Padding comes before clip, border and background, so all three apply to the inset
        // 16dp-per-side area. The same 12dp shape is given to clip and border so that the
        // background corners and the outline line up.
        val modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(12.dp))
            .border(1.dp, Color(0xFFE5E5E5), RoundedCornerShape(12.dp))
            .background(Color(0xFFF9F8F8))

        // This column draws the card's border and background even when it has no rows.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // When featuresList is null, the safe call skips the loop and the card stays empty. An
            // empty list has the same result.
            section.featuresList?.forEachIndexed { index, item ->
                Row(
                    Modifier
                        .bounceClick(0.92f) { onFeatureClick(item) }
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Icon
                    AsyncImageLoader.load(
                        model = item.iconUrl,
                        contentDescription = "icon",
                        modifier = Modifier.size(50.dp).clip(RoundedCornerShape(8.dp)),
                        placeholder = painterResource(R.drawable.ic_loading_image),
                        error = painterResource(R.drawable.ic_loading_image),
                        contentScale = ContentScale.Crop
                    )

                    // Title and description
                    Column(Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Null title and description become empty strings, so every row keeps the
                        // same two-line layout with the 4dp gap between the lines.
                        Text(
                            item.title.orEmpty(),
                            style = TextStyle(
                                color = Color.Black,
                                fontSize = 16.sp,
                                fontFamily = FontFamily(Font(R.font.lato_regular))
                            )
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            item.description.orEmpty(),
                            style = TextStyle(
                                color = Color.Gray,
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.lato_light))
                            )
                        )
                    }

                    // Arrow icon
                    AsyncImageLoader.loadResource(
                        R.drawable.ic_arrow_right,
                        contentDescription = "arrow",
                        modifier = Modifier.size(24.dp).padding(4.dp),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(Color.Black)
                    )
                }
                // A divider is drawn only between rows, never after the last one. For 3 items,
                // dividers follow indices 0 and 1, and index 2 fails the check 2 < 2.
                if (index < section.featuresList.size - 1) {
                    // The divider uses the card border's colour and inset, so it reads as an inner
                    // rule inside the card.
                    HorizontalDivider(
                        Modifier.padding(horizontal = 16.dp),
                        thickness = 1.dp,
                        color = Color(0xFFE5E5E5)
                    )
                }
            }
        }
    }
}
