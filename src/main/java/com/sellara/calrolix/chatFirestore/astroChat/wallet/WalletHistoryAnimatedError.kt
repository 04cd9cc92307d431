/*
 * Shows the wallet history error message, centered in all the space its parent gives and drawn in
 * the theme's text color, for use inside an animated visibility block.
 */
package com.sellara.calrolix.chatFirestore.astroChat.wallet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R
import theme.DynamicColors

/**
 * The receiver only limits where this can be called, and the body uses nothing from the scope.
 */
@Composable
internal fun AnimatedVisibilityScope.WalletHistoryAnimatedError(
    dynamicColors: DynamicColors,
    transactionError: State<String>,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Reading value during composition makes the text recompose whenever the error state
        // changes.
        Text(
            text = transactionError.value,
            color = dynamicColors.textColor,
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.red_hat_text_bold)),
        )
    }
}
