/*
 * Draws the fixed recent-transactions heading, centered in all the space its parent gives and
 * drawn in the theme's text color, for use inside an animated visibility block.
 */
package com.sellara.calrolix.chatFirestore.astroChat.wallet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R
import theme.DynamicColors

@Composable
internal fun AnimatedVisibilityScope.WalletHistoryAnimatedTitle(
    dynamicColors: DynamicColors,
) {
    // The layout matches the error view: full size, a 16 dp inset and centered text.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The title comes from a string resource, so it follows the device locale, and uses the
        // optifont family at 16 sp.
        Text(
            text = stringResource(R.string.recent_transactions),
            color = dynamicColors.textColor,
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.optifont)),
        )
    }
}
