/*
 * Envelope of the wallet balance call: status flags, message and WalletBalance.
 */
package com.sellara.calrolix.chatFirestore.astroChat.wallet

data class WalletResponse(
    val status: Int,
    val success: Boolean,
    val message: String,
    val response: WalletBalance
)
