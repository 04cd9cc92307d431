package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Each lambda composes nothing. Used as a list item, emptyListItem still counts as an item but takes no
 * space.
 */
internal object ChattingScreenLambdas {
    // Empty slot content
    internal val emptyDragHandle: @Composable () -> Unit = { }

    // Empty list item
    internal val emptyListItem: @Composable LazyItemScope.() -> Unit = { }

    // Empty slot content
    internal val lambda_3: @Composable () -> Unit = { }
}
