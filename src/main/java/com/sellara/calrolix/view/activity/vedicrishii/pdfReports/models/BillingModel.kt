/*
 * Groups the Gson-mapped shapes of a billing-address reply. BillingResponse carries a status code,
 * a success flag, a message and the list found under the JSON key "response", and each entry in
 * that list is a BillingItemModel with address fields and a default flag. Every field is a private
 * val, so callers read values only through the get and is methods, and nothing changes them after
 * parsing.
 */
package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models

import com.google.gson.annotations.SerializedName

/**
 * Holds no state of its own and only namespaces the two nested types, which callers reference as
 * BillingModel.BillingItemModel and BillingModel.BillingResponse.
 */
class BillingModel {

    data class BillingItemModel(
        @SerializedName("id")
        private val id:Int,

        @SerializedName("name")
        private val name:String,

        @SerializedName("address1")
        private val address1:String,

        @SerializedName("address2")
        private val address2:String,

        @SerializedName("city")
        private val city:String,

        @SerializedName("state")
        private val state:String,

        @SerializedName("country")
        private val country:String,

        @SerializedName("postal_code")
        private val postalCode:String,

        @SerializedName("is_default")
        private val isDefault:Boolean
    ) {
        /**
         * These explicit getters compile only because the properties are private; a public
         * address1 would generate its own getAddress1() and the JVM signatures would clash.
         */
        fun getAddress1(): String {
            return address1
        }

        fun getAddress2(): String {
            return address2
        }

        fun getCity(): String {
            return city
        }

        fun getCountry(): String {
            return country
        }

        fun getId(): Int {
            return id
        }

        fun getName(): String {
            return name
        }

        fun getPostalCode(): String {
            return postalCode
        }

        fun getState(): String {
            return state
        }

        fun isDefault(): Boolean {
            return isDefault
        }
    }


    /**
     * The wire key "response" fills billingList, so the getter name differs from the JSON name.
     */
    data class BillingResponse(

        @SerializedName("status")
        private val status:Int,

        @SerializedName("success")
        private val success:Boolean,

        @SerializedName("message")
        private val message:String,

        @SerializedName("response")
        private val billingList:List<BillingItemModel>
    ) {
        fun getBillingList(): List<BillingItemModel> {
            return billingList
        }

        fun getMessage(): String {
            return message
        }

        fun getStatus(): Int {
            return status
        }

        fun getSuccess(): Boolean {
            return success
        }
    }
}
