package com.sellara.calrolix.chatFirestore.astroChat.wallet

/**
 * Envelope for the history reply. response is non-null, so it must always be present.
 */
data class TransactionHistoryResponse(
    val status: Int,                      // Status code
    val success: Boolean,                 // Success status
    val message: String,              // Response message
    val response: TransactionHistoryData            // Transaction data
)
