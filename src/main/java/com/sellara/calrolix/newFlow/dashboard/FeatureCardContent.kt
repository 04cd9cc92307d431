/*
 * Draws one banner card: an image across the full width, with a dark translucent strip laid over
 * its bottom edge. The strip holds the title, the description and a round arrow badge. A null
 * featureItem still draws the card, with a null image URL and empty texts.
 */
package com.sellara.calrolix.newFlow.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R
import com.sellara.calrolix.newFlow.dashboard.model.FeatureItem
import app.checkout.factories.AsyncImageLoader

/**
 * The ColumnScope receiver only limits where this can be called. The body itself uses just the Box
 * and Row scopes.
 */
@Composable
internal fun ColumnScope.FeatureCardContent(featureItem: FeatureItem?) {
    // Box draws its children in order, so the Row is painted on top of the image. The Row's
    // BottomCenter alignment overrides this TopStart default.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // The same drawable serves as placeholder and error image, so a failed load looks like one
        // still loading. FillWidth scales to the width, and the fixed 220dp height with clip cuts
        // off any overflow.
        AsyncImageLoader(
            contentDescription = "Banner Image",
            imageUrl = featureItem?.imageUrl,
            placeholder = painterResource(id = R.drawable.calrolix_lock_1),
            error = painterResource(id = R.drawable.calrolix_lock_1),
            modifier = Modifier
                .fillMaxWidth()
                .height(220.dp)
                .clip(RoundedCornerShape(8.dp)),
            onError = { _ -> },
            contentScale = ContentScale.FillWidth,
        )

        // The background is ARGB black at alpha 0x40. Only end padding is set because the inner
        // Column adds its own start, top and bottom padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(Color(0x40000000), RoundedCornerShape(12.dp))
                .padding(end = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // weight(1f) gives the text all width left after the 36dp badge and 12dp gap, so long
            // text ellipsizes instead of pushing the badge out.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 12.dp, top = 12.dp, bottom = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title is capped at two 19sp lines, about 38sp tall, then ellipsized.
                Text(
                    text = featureItem?.title ?: "",
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.calsans_semibold))
                    ),
                    maxLines = 2,
                    lineHeight = 19.sp,
                    overflow = TextOverflow.Ellipsis
                    , color = Color.White,
                    fontSize = 16.sp,

                )
                Text(
                    text = featureItem?.description ?: "",
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = 19.sp,
                    color = Color.White,
                    fontSize = 14.sp,
                    style = TextStyle(
                        fontFamily = FontFamily(Font(R.font.calsans_regular))
                    ),
                )
            }
            // The badge is light grey at alpha 0x50, clipped to a circle.
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .background(Color(0x50F2F2F2)),
                contentAlignment = Alignment.Center
            ) {
                // 9dp padding on each side leaves 18dp for the arrow inside the 36dp badge. A null
                // contentDescription marks it as decorative.
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow),
                    contentDescription = null,
                    modifier = Modifier.padding(9.dp),
                    tint = Color.Black
                )
            }
        }
    }
}
