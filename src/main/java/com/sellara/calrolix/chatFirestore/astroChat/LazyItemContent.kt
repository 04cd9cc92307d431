package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Content of one lazy-list item held as an object, so a list can be built from such items.
 */
interface LazyItemContent {
    @Composable
    fun LazyItemScope.Content()
}
