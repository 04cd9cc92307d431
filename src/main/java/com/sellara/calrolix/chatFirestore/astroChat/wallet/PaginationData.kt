package com.sellara.calrolix.chatFirestore.astroChat.wallet

/**
 * Page fields of a paged transaction list. prevPage and nextPage are non-null Int, so they always
 * need a number, even with no such page.
 */
data class PaginationData(
    val perPage: Int,            // Number of transactions per page
    val currentPage: Int,        // Current page number
    val from: Int,               // Starting transaction index
    val to: Int,                 // Ending transaction index
    val total: Int,              // Total number of transactions
    val lastPage: Int,           // Last page number
    val prevPage: Int,  // Previous page number
    val nextPage: Int       // Next page number
)
