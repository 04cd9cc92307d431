/*
 * Watches the visible rows and asks the view model for older messages when the first visible row
 * is near the top. isPaginating blocks repeat requests until the message count differs from the
 * total seen at the request. The scroll is then shifted so the same row stays in view. The collect
 * runs until its coroutine is cancelled.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first

suspend fun paginateOnScrollNearTop(
    listState: LazyListState,
    viewModel: ChattingViewModel,
    chatSessionId: String,
    isLoading: State<Boolean>,
    isPaginating: MutableState<Boolean>,
    messageHistory: State<List<Message>>
) {
    snapshotFlow { listState.visibleItems }
        .collect { visibleItemsInfo ->
            val firstIndex = visibleItemsInfo.firstOrNull()?.index
            val totalItems = listState.layoutInfo.totalItemsCount
            val visibleCount = visibleItemsInfo.size
            Log.d("SCROLL_LOG", "First visible index: $firstIndex, Total items: $totalItems, Visible items: $visibleCount, isLoading: ${isLoading.value}")

            // Index 3 or less counts as near the top, and an active load or page request skips it.
            if (firstIndex != null && firstIndex <= 3 && totalItems > 0 && !isLoading.value && !isPaginating.value) {
                isPaginating.value = true
                viewModel.loadMoreChatHistory(chatSessionId)
                Log.d("SCROLL_LOG", "Loading more history, near top")

                // Keep the previously visible item in place once older messages are prepended
                snapshotFlow { messageHistory.value.size }
                    .first { newSize ->
                        if (newSize > totalItems) {
                            // Example: 20 items, first visible 2, list grows to 35, so 15 are
                            // added and the target is 17, the row that was at 2.
                            val itemsAdded = newSize - totalItems
                            val targetIndex = firstIndex + itemsAdded
                            listState.scrollToItem(targetIndex)
                            Log.d("SCROLL_LOG", "Adjusted scroll to index $targetIndex after adding $itemsAdded items")
                            isPaginating.value = false
                        } else if (newSize == totalItems) {
                            // An equal size ends pagination with no shift, while a smaller size
                            // keeps the wait going.
                            isPaginating.value = false
                            Log.d("SCROLL_LOG", "No new items added, pagination stopped")
                        }
                        // The outer collect stays suspended until this returns true once the flag
                        // is cleared.
                        !isPaginating.value
                    }
            }
        }
}

/**
 * Gives the rows in the current layout that are on screen.
 */
private val LazyListState.visibleItems get() = layoutInfo.visibleItemsInfo
