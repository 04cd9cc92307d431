/*
 * Draws a spaced, rounded tab bar as the content of one lazy list item. The caller supplies the
 * colors, the tab labels and a shared mutable index. The index is read here to mark the selected
 * tab, and the same state object is passed on to TabsContent, which builds the tabs themselves.
 * The spacer and the tab row are emitted as sibling nodes into the item's content.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.DynamicColors

internal class AstrologerTabRowItem(
    private val dynamicColors: DynamicColors,
    private val selectedTab: MutableIntState,
    private val tabs: List<String>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Spacer(modifier = Modifier.height(16.dp))
        
        // Reading intValue during composition makes this item recompose whenever the shared index
        // changes.
        val selectedTabIndex = selectedTab.intValue
        
        val modifier = Modifier
                .height(54.dp)
                .fillMaxWidth()
                .background(dynamicColors.tabBackground, RoundedCornerShape(12.dp))
                .border(1.dp, dynamicColors.tabBorder, RoundedCornerShape(12.dp))
        // Transparent so that the rounded tabBackground drawn by the modifier shows, rather than a
        // square TabRow fill.
        val containerColor = Color.Transparent
        
        TabRow(
            selectedTabIndex = selectedTabIndex,
            modifier = modifier,
            backgroundColor = containerColor,
            indicator = {},
            divider = {},
            tabs = {
                TabsContent(tabs, dynamicColors, selectedTab).Content()
            },
        )
    }
    
}
