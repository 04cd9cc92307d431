/*
 * Holds the total discount granted by a coupon, stored as text rather than a number.
 */
package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon

data class ValidateResponse(
    val totalDiscount: String
)
