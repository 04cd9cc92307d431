/*
 * Coupon validation result with a status code, success flag and nested discount payload.
 */
package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon

data class ValidateCouponResponse(
    val status: Int,
    val success: Boolean,
    val response: ValidateResponse
)
