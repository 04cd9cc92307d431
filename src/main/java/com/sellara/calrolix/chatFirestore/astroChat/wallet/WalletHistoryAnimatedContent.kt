/*
 * Renders the wallet transaction list inside an animated-visibility block. On each composition it
 * looks up the selected tab's entry in transactionTypes and filters the shared transaction state
 * to match. The result is laid out in a LazyColumn that keeps its scroll position in the supplied
 * list state. Each row is drawn by history.TransactionItem. A loading footer, an end-of-list
 * footer, or neither follows the rows, depending on the loading and last-page states.
 */
package com.sellara.calrolix.chatFirestore.astroChat.wallet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import theme.DynamicColors

class WalletHistoryAnimatedContent(
    private val transactionTypes: List<String>,
    private val lazyListState: LazyListState,
    private val history: WalletHistory,
    private val dynamicColors: DynamicColors,
    private val transactionsDelegate: State<List<Transaction>>,
    private val isLoadingDelegate: State<Boolean>,
    private val selectedTabDelegate: MutableIntState,
    private val hasReachedLastPageDelegate: MutableState<Boolean>,
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // "all" shows every transaction, any other tab only those of its type
        val transactions = if (transactionTypes[selectedTabValue(selectedTabDelegate)] == "all") {
            transactionList(transactionsDelegate)
        } else {
            // Matching is exact on transaction_type: with types ["all", "credit"] and tab 1, only
            // rows whose type is "credit" remain. A tab with no matches leaves the list empty, so
            // only the footers can show.
            transactionList(transactionsDelegate).filter {
                it.transaction_type == transactionTypes[selectedTabValue(
                    selectedTabDelegate
                )]
            }
        }

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 14.dp,
                    end = 14.dp,
                    bottom = 14.dp
                ),
            state = lazyListState
        ) {
            items(transactions.size) { index ->
                val transaction = transactions[index]
                history.TransactionItem(transaction = transaction, colors = dynamicColors)
                // A divider goes between rows only: with 3 transactions, indices 0 and 1 get one
                // and the last row none.
                if (index < (transactions.size) - 1
                ) {
                    HorizontalDivider(
                        modifier = Modifier.padding(
                            horizontal = 10.dp
                        ),
                        thickness = 1.dp,
                        color = dynamicColors.dividerColor
                    )
                }
            }

            // This footer is appended after the rows, so it sits at the bottom of whatever is
            // already shown.
            if (isLoadingValue(isLoadingDelegate)) {
                item {
                    LoadingFooter(colors = dynamicColors)
                }
            }

            // The end-of-list footer is held back while loading, so the two footers never appear
            // together.
            if (hasReachedLastPageValue(hasReachedLastPageDelegate) && !isLoadingValue(
                    isLoadingDelegate
                )
            ) {
                item {
                    EndOfListFooter(colors = dynamicColors)
                }
            }
        }
    }
}
