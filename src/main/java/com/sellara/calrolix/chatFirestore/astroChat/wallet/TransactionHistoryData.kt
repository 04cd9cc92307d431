package com.sellara.calrolix.chatFirestore.astroChat.wallet

/**
 * Pairs the paged transactions with a separately reported count of current ones.
 */
data class TransactionHistoryData(
    val transactions: TransactionsData, // Transactions data
    val current_transactions_count: Int // Count of current transactions

)
