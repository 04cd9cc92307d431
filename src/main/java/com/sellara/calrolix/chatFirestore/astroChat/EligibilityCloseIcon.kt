/*
 * Draws the standard close icon tinted with the theme's content color, with a fixed "Close" label
 * for accessibility services.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import theme.DynamicColors

@Composable
fun EligibilityCloseIcon(dynamicColors: DynamicColors) {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = "Close",
        tint = dynamicColors.contentColor
    )
}
