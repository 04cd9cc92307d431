/*
 * Renders one lazy list row holding a centered notice from the no-transactions string resource,
 * drawn in the theme's text color.
 */
package com.sellara.calrolix.chatFirestore.astroChat.wallet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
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

/**
 * Extending LazyItemScope means this can only be emitted from an item block of a lazy list.
 */
@Composable
internal fun LazyItemScope.WalletHistoryEmptyItem(
    dynamicColors: DynamicColors,
) {
    // Only the width is filled, so the row's height comes from the text plus 16 dp of padding on
    // each side.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // At 14 sp it is smaller than the 16 sp title and error text.
        Text(
            text = stringResource(R.string.no_transactions_found),
            color = dynamicColors.textColor,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.optifont)),
        )
    }
}
