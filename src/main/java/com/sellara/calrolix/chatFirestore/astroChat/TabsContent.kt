/*
 * Emits one Material Tab per title, all bound to a single MutableIntState that holds the selected
 * position. Clicking a tab writes its index, and each tab and its title re-read that state to
 * restyle themselves. No container is created here, so the caller decides how the tabs are laid
 * out.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.DynamicColors

class TabsContent(
   private val tabs: List<String>,
    private val dynamicColors: DynamicColors,
    private val selectedTab: MutableIntState
) {

    @Composable
    fun Content() {
        // Indices follow list order, so the first title is 0, and a selectedTab value outside 0
        // until tabs.size highlights no tab. Padding comes before clip and background, so the
        // rounded highlight sits 8dp inside each tab's bounds.
        tabs.forEachIndexed { index, title ->
            Tab(
                selected = selectedTab.intValue == index,
                onClick = { selectedTab.intValue = index },
                modifier = Modifier
                    .padding(8.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        if (selectedTab.intValue == index)
                            dynamicColors.selectedTabBackground
                        else
                            Color.Transparent
                    ),
                text = { TabTitleContent(index, dynamicColors, title, selectedTab).Content()}
            )
        }
    }
}
