/*
 * Draws one padded, rounded, clickable card for the feature at a pager index of a home section.
 * Tapping it hands that item to a private click handler, which builds an intent through
 * Utils.handleClick and starts it from the supplied Context.
 */
package com.sellara.calrolix.newFlow.dashboard

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.sellara.calrolix.newFlow.Utils
import com.sellara.calrolix.newFlow.dashboard.model.FeatureItem
import com.sellara.calrolix.newFlow.dashboard.model.HomeSection

@Composable
fun PagerScope.DashboardFeaturePagerItem(
    section: HomeSection, context: Context, index: Int
) {
    // A null featuresList gives a null item, which both the card content and the click handler
    // still receive.
    val item = section.featuresList?.get(index)
    // Feature card
    Card(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(12.dp))
            .clickable {
                handleFeatureClick(context, item)
            }
    ) {
        FeatureCardContent(item)
    }
}

// Opens the feature's screen unless the item is missing or has an empty id
private fun handleFeatureClick(context: Context, item: FeatureItem?) {
    if (item != null) {
        if (item.id != "") {
            // Page is always 0 and id is passed empty; the item's own id is only checked here, not
            // forwarded.
            context.startActivity(
                Utils.handleClick(
                    context = context,
                    action = item.type,
                    page = 0,
                    id = "",
                    link = item.url,
                    title = item.title
                )
            )
        }
    }
}
