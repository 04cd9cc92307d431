/*
 * Emits the last visible row index, or null when no rows are visible, whenever list layout
 * changes, and passes each value to LastVisibleItemCollector.
 */
package com.sellara.calrolix.chatFirestore.astroChat.history

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

suspend fun observeLastVisibleItem(listState: LazyListState, paginateKey: String?, isLoading: Boolean, viewModel: HistoryViewModel) {
    snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
        .collect(LastVisibleItemCollector(listState, paginateKey, isLoading, viewModel))
}
