/*
 * Gson fills this class from one price JSON object: a variant's id and name, its currency and
 * symbol, availability and stock flags, and amounts given both in that currency and in USD.
 */
package com.sellara.calrolix.newFlow.dashboard.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing key gives null rather than a default value. Amounts are
 * stored as whole numbers.
 */
data class PriceDetails(
    @SerializedName("currency") val currency: String?,
    @SerializedName("currency_symbol") val currencySymbol: String?,
    @SerializedName("is_available") val isAvailable: Boolean?,
    @SerializedName("variant_id") val variantId: String?,
    @SerializedName("variant_name") val variantName: String?,
    @SerializedName("amount") val amount: Int?,
    @SerializedName("strike_amount") val strikeAmount: Int?,
    @SerializedName("amount_usd") val amountUsd: Int?,
    @SerializedName("strike_amount_usd") val strikeAmountUsd: Int?,
    @SerializedName("in_stock") val inStock: Boolean?
)
