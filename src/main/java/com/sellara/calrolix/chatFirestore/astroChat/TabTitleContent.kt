/*
 * Draws one tab's label, whose colour depends on whether the shared selection state equals this
 * tab's position.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R
import theme.DynamicColors

class TabTitleContent(
    private val index: Int,
    private val dynamicColors: DynamicColors,
    private val title: String,
    private val selectedTab: MutableIntState
) {

    @Composable
    fun Content() {
        // Reading selectedTab.intValue here makes the label recompose whenever the selection
        // changes. The selected tab uses fixed black, and all others use the theme's primary text
        // colour.
        Text(
            text = title,
            color = if (selectedTab.intValue == index)
                Color.Black
            else
                dynamicColors.primaryText,
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.noto_sans_regular)),

            )
    }
}
