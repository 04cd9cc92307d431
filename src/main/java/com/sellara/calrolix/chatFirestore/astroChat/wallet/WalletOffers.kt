/*
 * One wallet offer: amount paid, amount received and its description.
 */
package com.sellara.calrolix.chatFirestore.astroChat.wallet

data class WalletOffers(
    val id: Int,
    val pay_amount: Int,
    val get_amount: Int,
    val description: String,
)
