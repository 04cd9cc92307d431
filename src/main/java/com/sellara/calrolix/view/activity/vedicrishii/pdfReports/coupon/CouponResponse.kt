/*
 * Wraps one coupon-list reply: status code, success flag and coupons.
 */
package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon

data class CouponResponse(
    val status: Int,
    val success: Boolean,
    val response: List<CouponModel>
)
