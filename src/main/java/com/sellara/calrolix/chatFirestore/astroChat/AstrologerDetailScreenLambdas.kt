package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable

/**
 * If lambda_1 is passed as a tab row indicator, the row draws no indicator under the selected tab.
 */
internal object AstrologerDetailScreenLambdas {
    // Draws nothing for the given tab positions
    internal val lambda_1: @Composable (List<TabPosition>) -> Unit = { }

    // Empty slot content
    internal val lambda_2: @Composable () -> Unit = { }

    // Empty slot content
    internal val lambda_3: @Composable () -> Unit = { }
}
