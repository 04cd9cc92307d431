/*
 * Builds a billing item from a form's Compose state and hands it to a saver passed in by the
 * caller, which suspends until it returns. On a true result it opens the StripePG activity with
 * the order and billing fields as Intent extras, then clears the form. The caller owns the
 * MutableState holders and the submitting flag; the fields are read before resetForm runs.
 */
package com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.sellara.calrolix.chatFirestore.astroChat.Profile
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.StripePG

/**
 * Submits the billing details through [onAddBilling]; on success shows a Toast, navigates to [StripePG]
 * and resets the form, otherwise shows an error. Always clears the submitting flag.
 */
suspend fun addBillingFormSubmit(
    onAddBilling: suspend (BillingModel.BillingItemModel) -> Boolean,
    context: Context,
    firstName: MutableState<String>,
    lastName: MutableState<String>,
    address1: MutableState<String>,
    city: MutableState<String>,
    state: MutableState<String>,
    country: MutableState<String>,
    postalCode: MutableState<String>,
    productType: String,
    email: String,
    phoneNumber: String,
    chartType: String,
    astaKootType: Boolean,
    papasamyamType: String,
    varshaphalYear: String,
    language: String,
    firstProfileDetails: Profile,
    secondProfileDetails: Profile,
    walletAmount: String,
    reportName: String,
    requestType: String,
    discountedPrice: String,
    selectedFocusAreas: List<String>,
    appliedCouponCode: String,
    offerId: String,
    focusManager: FocusManager,
    isSubmitting: MutableState<Boolean>,
) {
    // The name is first and last name joined by one space, so an empty last name leaves a trailing
    // space: "A" and "" give "A ". Id 0, an empty second address line and false fill the remaining
    // slots.
    val billingItem = BillingModel.BillingItemModel(
        0,
        firstName.value + " " + lastName.value,
        address1.value,
        "",
        city.value,
        state.value,
        country.value,
        postalCode.value,
        false
    )
    // In this package, both submit helpers forward to BillingViewModel.addBillingDetails2.
    val success = onAddBilling(billingItem)
    if (success) {
        Toast.makeText(context, "Billing details added successfully", Toast.LENGTH_SHORT).show()
        // Extras travel by string key, so these keys must match the ones StripePG reads.
        context.startActivity(
            Intent(context, StripePG::class.java).apply {
                putExtra("PRODUCT_TYPE", productType)
                putExtra("USER_EMAIL", email)
                putExtra("MOBILE_NUMBER", phoneNumber)
                putExtra("CHART_TYPE", chartType)
                putExtra("ASTAKOOT", astaKootType)
                putExtra("PAPASAMYAM", papasamyamType)
                putExtra("VARSHPHAL_YEAR", varshaphalYear)
                putExtra("LANGUAGE", language)
                putExtra("FIRST_PROFILE_DETAILS", firstProfileDetails)
                putExtra("SECOND_PROFILE_DETAILS", secondProfileDetails)
                putExtra("ADD_WALLET_AMOUNT", walletAmount)
                putExtra("REPORT_NAME", reportName)
                putExtra("REQUEST_TYPE", requestType)
                putExtra("DISCOUNTED_PRICE", discountedPrice)
                // A plain List has no matching putExtra overload, while an ArrayList is accepted
                // as Serializable.
                putExtra("FOCUS_AREAS", ArrayList(selectedFocusAreas))
                putExtra("COUPON_CODE", appliedCouponCode)
                putExtra("WALLET_OFFER_ID", offerId)
                // The billing fields are sent again as extras, apart from the saved item, and are
                // read here before resetForm clears them.
                putExtra("BILLING_NAME", firstName.value + " " + lastName.value)
                putExtra("BILLING_ADDRESS", address1.value)
                putExtra("BILLING_CITY", city.value)
                putExtra("BILLING_STATE", state.value)
                putExtra("BILLING_POSTAL_CODE", postalCode.value)
                putExtra("BILLING_COUNTRY", country.value)
            }
        )
        // This runs after startActivity, so the extras above already hold the values it clears.
        resetForm(
            focusManager,
            firstName,
            lastName,
            address1,
            city,
            state,
            postalCode,
            country
        )
    } else {
        // On a false result the form keeps its values so the user can retry. The message comes
        // from a string resource looked up by numeric id.
        Toast.makeText(context, context.getString(2132017725), Toast.LENGTH_LONG).show()
    }
    // This runs after either branch, so the caller can allow another submit.
    isSubmitting.value = false
}
