/*
 * Decides, each time the last visible row changes, whether to ask the view model for the next
 * history page. observeLastVisibleItem feeds it indices from a snapshot flow. The loading flag and
 * paging key are fixed when the collector is built.
 */
package com.sellara.calrolix.chatFirestore.astroChat.history

import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector

internal class LastVisibleItemCollector(
    private val listState: LazyListState,
    private val paginateKey: String?,
    private val isLoading: Boolean,
    private val viewModel: HistoryViewModel
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        val lastVisibleIndex = value
        val totalItemsCount = listState.layoutInfo.totalItemsCount
        Log.d("SCROLL_LOG", "Last visible index: $lastVisibleIndex, Total items: $totalItemsCount, PaginateKey: $paginateKey, isLoading: $isLoading")

        if (lastVisibleIndex != null && totalItemsCount > 0) {
            // Fires only at the very end of the list: with 20 rows, index 19 qualifies and 18 does
            // not. A null or empty key means no further page is requested.
            if (lastVisibleIndex == totalItemsCount - 1 && !isLoading && !paginateKey.isNullOrEmpty()) {
                Log.d("SCROLL_LOG", "Last item visible, calling loadNextPage")
                viewModel.loadNextPage()
                Log.d("SCROLL_LOG", "Loading next page with paginateKey: $paginateKey")
            }
        }
    }
}
