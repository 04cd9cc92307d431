/*
 * Pairs the fields of a payment request with those of the matching reply, keeping snake_case names
 * that Gson would map to identical JSON keys.
 */
package com.sellara.calrolix.chatFirestore.astroChat.paymentModes

import com.google.gson.JsonObject

class PaymentModel {
    /**
     * Only email, order_data, wallet and billing_data must be given; is_india defaults to true.
     */
    data class PaymentRequest(
        val email: String,
        val is_india: Boolean = true,
        val product_type: String="",
        val merchant: String="",
        val order_data: JsonObject,
        val wallet: JsonObject,
        val billing_data: JsonObject,
        val coupon_code: String? = null,
        val number: String?=null
    )

    /**
     * response is nullable, so a reply may carry only status, success and message.
     */
    data class PaymentResponse(
        val status: Int,
        val success: Boolean,
        val message: String,
        val response: JsonObject?
    )
}
