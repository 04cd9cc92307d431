/*
 * Gson data classes for billing: a response envelope whose response field holds a list of billing
 * address entries.
 */
package com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing

import com.google.gson.annotations.SerializedName

class BillingModel {
    /**
     * Envelope for the billing list; the JSON key response maps to billingList.
     */
    data class BillingResponse(
        @SerializedName("status") val status: Int,
        @SerializedName("success") val success: Boolean,
        @SerializedName("message") val message: String,
        @SerializedName("response") val billingList: List<BillingItemModel>
    )

    /**
     * One billing address, also passed to the add and edit calls. Gson fills fields by reflection,
     * so a missing JSON key can leave these non-null properties null.
     */
    data class BillingItemModel(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("address1") val address1: String,
        @SerializedName("address2") val address2: String,
        @SerializedName("city") val city: String,
        @SerializedName("state") val state: String,
        @SerializedName("country") val country: String,
        @SerializedName("postal_code") val postalCode: String,
        @SerializedName("is_default") val isDefault: Boolean,
    )
}
