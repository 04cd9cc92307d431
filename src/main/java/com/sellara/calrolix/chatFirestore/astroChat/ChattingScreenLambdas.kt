package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Each lambda composes nothing. Used as a list item, lambda_2 still counts as an item but takes no
 * space.
 */
internal object ChattingScreenLambdas {
    // Empty slot content
    internal val lambda_1: @Composable () -> Unit = { }

    // Empty list item
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = { }

    // Empty slot content
    internal val lambda_3: @Composable () -> Unit = { }
}
