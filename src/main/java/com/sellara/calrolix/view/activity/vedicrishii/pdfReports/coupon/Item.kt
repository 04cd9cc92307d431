/*
 * Carries one purchasable line item (price, currency code, device and product type) sent when a
 * coupon is validated.
 */
package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon

data class Item(
    val price: Double,
    val currency: String,
    val device: String,
    val product_type: String
)
