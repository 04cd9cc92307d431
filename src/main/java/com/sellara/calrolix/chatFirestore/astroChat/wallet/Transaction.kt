package com.sellara.calrolix.chatFirestore.astroChat.wallet

/**
 * Amount and date are held as text, so arithmetic or date sorting needs parsing first.
 */
data class Transaction(
    val id: Int,                  // Transaction ID
    val user_id: Int,             // User ID
    val transaction_type: String, // Transaction type
    val amount: String,           // Transaction amount
    val currency: String,         // Transaction currency
    val transaction_date: String, // Transaction date
    val description: String       // Transaction description
)
