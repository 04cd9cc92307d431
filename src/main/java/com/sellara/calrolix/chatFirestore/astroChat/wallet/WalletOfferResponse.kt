/*
 * Holds a wallet offers reply: status code, success flag, message and the list of offers.
 */
package com.sellara.calrolix.chatFirestore.astroChat.wallet

data class WalletOfferResponse(
    val status: Int,
    val success: Boolean,
    val message: String,
    val response: List<WalletOffers>
)
