/*
 * Immutable display data for one payment option: its title, description and icon resource id.
 */
package com.sellara.calrolix.chatFirestore.astroChat.paymentModes

data class PaymentMethod(
    val title: String,
    val description: String,
    val iconResId: Int
)
