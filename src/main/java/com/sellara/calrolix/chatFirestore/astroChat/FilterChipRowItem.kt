/*
 * Renders the filter chip for one index of a lazy list: it reads the tab at that index from items
 * and compares its title with selectedFilter to pick the selected styling and font. Its invoke
 * signature takes a LazyItemScope and an index, so an instance can be passed where per-index lazy
 * item content is expected.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R
import theme.DynamicColors

class FilterChipRowItem(
    private val items: List<AstroFilterTab>,
    private val selectedFilter: String,
    private val onFilterSelected: (String) -> Unit,
    private val dynamicColors: DynamicColors,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // items[index] throws when index is out of range, so the item count the caller supplies
        // must match items.
        val item = items[index]
        // Selection is matched by title string, so two tabs that share a title would both show as
        // selected.
        val isSelected = selectedFilter == item.title
        // Keyed on the callback and the tab, so the click handler object is reused across
        // recompositions and rebuilt only when either changes.
        val onClick = remember(onFilterSelected, item) {
            FilterChipSelection(
                onFilterSelected, item)
        }

        FilterChip(
            selected = isSelected,
            onClick = onClick,
            label = {
                Text(
                    text = if (item.title == "All") stringResource(R.string.all) else item.title,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(if (selectedFilter == item.title) Font(R.font.poppins_bold) else Font(R.font.poppins_regular)),
                )
            },
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .defaultMinSize(minHeight = 35.dp),
            colors = FilterChipDefaults.filterChipColors(
                containerColor = dynamicColors.containerColor,
                labelColor = dynamicColors.contentColor,
                selectedContainerColor = dynamicColors.selectedContainerColor,
                selectedLabelColor = Color.Black,
            ),
            border = null,
        )
    }
}
