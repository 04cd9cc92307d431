/*
 * A section's heading row is drawn first, then its items are split into rows of four. Each tile
 * sits in a Box of weight 1, so the four slots share the width equally after the 8 dp gaps. Taps
 * are passed out unchanged through onItemClick and onSeeAllClick; the composable keeps no state of
 * its own apart from the remembered interaction source of See all.
 */
package com.sellara.calrolix.newFlow.dashboard.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R
import com.sellara.calrolix.newFlow.dashboard.model.FeatureItem
import com.sellara.calrolix.newFlow.dashboard.model.HomeSection

/**
 * A dashboard section as its heading above a grid of feature tiles, four to a row. With
 * showSeeAll the heading row also carries See all, which calls onSeeAllClick; a tile tap passes
 * its item to onItemClick. A null featuresList draws the heading only.
 */
@Composable
fun FeaturesList(
    section: HomeSection,
    showSeeAll: Boolean,
    onSeeAllClick: () -> Unit,
    onItemClick: (FeatureItem) -> Unit
) {
    Column(Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null heading is shown as empty text, so the row keeps its layout and See all still
            // sits at the far end.
            Text(
                text = section.heading ?: "",
                style = TextStyle(color = Color.Black, fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.lato_regular)))
            )
            if (showSeeAll) {
                // Passing no indication with its own remembered interaction source makes the link
                // react to taps without a ripple.
                Text(
                    text = stringResource(id = R.string.see_all),
                    modifier = Modifier.clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {
                        onSeeAllClick()
                    },
                    style = TextStyle(color = Color(0xFFE8AE28), fontSize = 16.sp)
                )
            }
        }
        // This gap is drawn even when featuresList is null, so a section with no items still ends
        // 16 dp below its heading.
        Spacer(Modifier.height(16.dp))
        // chunked(4) on 10 items gives rows of 4, 4 and 2, and the last row then gets two weighted
        // spacers. An empty list gives no rows.
        section.featuresList?.chunked(4)?.forEach { row ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                row.forEach { item ->
                    Box(Modifier.weight(1f)) {
                        // The tile's callback passes back the tapped item, which goes straight to
                        // onItemClick.
                        FeatureItem(item) { clicked -> onItemClick(clicked) }
                    }
                }
                // A short last row keeps the tiles the same width as in full rows.
                repeat(4 - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}
