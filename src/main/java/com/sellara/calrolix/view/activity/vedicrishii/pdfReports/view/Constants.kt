package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view

/** Names of the extras the payment page reads back from the coupon page (PaymentCoupon). */
object Constants {
    object Extras {
        const val EXTRA_COUPON_DISCOUNT = "total_discount"
        const val EXTRA_COUPON_CODE = "applied_coupon_code"
        const val EXTRA_COUPON_DATA = "coupon_data"
        const val EXTRA_COUPON_MINUS = "discounted_price"
    }
}
