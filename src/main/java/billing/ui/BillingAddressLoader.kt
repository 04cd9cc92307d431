/*
 * Fills the billing form's Compose state holders from a saved billing record, or blanks them all
 * when there is no record, so the form never keeps values from an earlier load.
 */
package billing.ui

import androidx.compose.runtime.MutableState
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing.BillingModel.BillingItemModel

fun loadBillingAddress(
    billingDetails: BillingItemModel?,
    nameState : MutableState<String>,
    lastNameState : MutableState<String>,
    address1State : MutableState<String>,
    cityState : MutableState<String>,
    stateState : MutableState<String>,
    postalCodeState : MutableState<String>,
    countryState : MutableState<String>
) {
    if (billingDetails != null) {
        // First word is the first name, everything after it the last name
        val fullName = billingDetails.name.split(" ", limit = 2)
        // split always returns at least one element, so index 0 is safe; an empty name gives an
        // empty first name.
        nameState.value = fullName[0]
        // "First Middle Last" gives "First" and "Middle Last", and a name with no space leaves the
        // last name empty.
        lastNameState.value = fullName.getOrElse(1) { "" }
        address1State.value = billingDetails.address1
        cityState.value = billingDetails.city
        stateState.value = billingDetails.state
        postalCodeState.value = billingDetails.postalCode
        countryState.value = billingDetails.country
    } else {
        // Clear fields if no billing info exists
        nameState.value = ""
        lastNameState.value = ""
        address1State.value = ""
        cityState.value = ""
        stateState.value = ""
        postalCodeState.value = ""
        countryState.value = ""
    }
}
