/*
 * Request body that pairs a coupon code with the items it is checked against.
 */
package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon

data class ValidateCouponRequest(
    val code: String,
    val items: List<Item>
)
