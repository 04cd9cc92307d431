/*
 * Carries one user's wallet record, with rupee and dollar balances held as strings.
 */
package com.sellara.calrolix.chatFirestore.astroChat.wallet

data class WalletBalance(
    val id: Int,
    val user_id: Int,
    val balance_inr: String,
    val balance_usd: String,
    val currency: String,
    val created_at: String,
    val updated_at: String
)
