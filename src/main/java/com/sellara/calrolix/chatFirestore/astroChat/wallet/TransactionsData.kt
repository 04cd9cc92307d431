/*
 * Pairs a list of transactions with its pagination data.
 */
package com.sellara.calrolix.chatFirestore.astroChat.wallet

data class TransactionsData(
    val data: List<Transaction>,
    val pagination: PaginationData
)
