/*
 * Draws the delete glyph from the app's drawables, tinted with the theme's current text colour so
 * it matches the text around it.
 */
package com.sellara.calrolix.chatFirestore.astroChat.history

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.sellara.calrolix.R
import theme.DynamicColors

@Composable
private fun DeleteIcon(dynamicColors: DynamicColors) {
    Icon(
        painter = painterResource(id = R.drawable.astroway_icon_delete), contentDescription = "Delete", tint = dynamicColors.textColor
    )
}
