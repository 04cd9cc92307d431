/*
 * Holds one coupon record as an immutable data class; percent value, usage limits and validity
 * dates are nullable, while discount and maximum-discount amounts are always non-null integers.
 */
package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon

data class CouponModel(
    val id: Int,
    val campaign_id: Int,
    val code: String,
    val name: String,
    val description: String,
    val discount_type: String,
    val percent_value: String?,
    val usage_limit_per_user: Int?,
    val usage_limit_total: Int?,
    val is_stackable: Boolean,
    val valid_from: String?,
    val valid_upto: String?,
    val status: Boolean,
    val created_at: String,
    val updated_at: String,
    val discount_usd: Int,
    val discount_inr: Int,
    val max_discount_usd: Int,
    val max_discount_inr: Int
)
