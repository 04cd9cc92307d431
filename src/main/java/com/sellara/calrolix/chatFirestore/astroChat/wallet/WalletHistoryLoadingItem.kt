/*
 * Shows a centered, spinning progress indicator as a lazy list row, tinted with the theme's text
 * color.
 */
package com.sellara.calrolix.chatFirestore.astroChat.wallet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.DynamicColors

@Composable
internal fun LazyItemScope.WalletHistoryLoadingItem(
    dynamicColors: DynamicColors,
) {
    // The row's height comes from the indicator plus 16 dp of padding on each side.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // With no progress argument the indicator is indeterminate and keeps spinning while the
        // row stays composed.
        CircularProgressIndicator(color = dynamicColors.textColor)
    }
}
