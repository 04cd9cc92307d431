/*
 * Builds a billing item from the form's text states, saves it as new or as an update, and reports
 * the outcome with a toast. On success it empties the fields, clears focus and runs onSaved. In
 * both cases it ends by setting isSaving to false.
 */
package billing.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing.BillingModel

suspend fun SaveBillingItemCoroutine(
    model: BillingModel.BillingItemModel?,
    isDefault: Boolean,
    onSaveNew: suspend (BillingModel.BillingItemModel) -> Boolean,
    onUpdate: suspend (BillingModel.BillingItemModel) -> Boolean,
    context: Context,
    onSaved: () -> Unit,
    firstName: MutableState<String>,
    lastName: MutableState<String>,
    email: MutableState<String>,
    phone: MutableState<String>,
    address: MutableState<String>,
    city: MutableState<String>,
    pincode: MutableState<String>,
    focusManager: androidx.compose.ui.focus.FocusManager,
    isSaving: MutableState<Boolean>
) {
    // A null model gives id 0. First and last name are joined with a space, so two empty names
    // give a single space. The fourth field is always empty.
    val updatedItem = BillingModel.BillingItemModel(
        model?.id ?: 0, "${firstName.value} ${lastName.value}", email.value, "",
        phone.value, address.value, city.value, pincode.value, isDefault
    )

    // Whether model is null, not its id, decides which call is made.
    val success = if (model == null) onSaveNew(updatedItem) else onUpdate(updatedItem)

    if (success) {
        val toastMsg = context.getString(if (model == null) R.string.billing_added_successfully else R.string.update_billing)
        Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show()

        // Reset Fields
        firstName.value = ""
        lastName.value = ""
        email.value = ""
        phone.value = ""
        address.value = ""
        pincode.value = ""
        city.value = ""
        focusManager.clearFocus()
        onSaved()
    } else {
        Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show()
    }

    isSaving.value = false
}
