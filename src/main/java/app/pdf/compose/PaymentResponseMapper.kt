/*
 * Copies one payment response state into another and fills four string states from its JSON. The
 * caller owns all six states, and each map() call refreshes them from the current response.
 */
package app.pdf.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.PaymentModel

/**
 * Copies the latest [PaymentModel.PaymentResponse] into UI state and
 * extracts price, strike price, product name and creation date from
 * its JSON response.
 */
internal class PaymentResponseMapper(
    private val responseState: State<PaymentModel.PaymentResponse?>,
    private val paymentResponseState: MutableState<PaymentModel.PaymentResponse?>,
    private val priceState: MutableState<String?>,
    private val strikePriceState: MutableState<String?>,
    private val productNameState: MutableState<String?>,
    private val createdAtState: MutableState<String?>,
) {
    fun map() {
        paymentResponseState.value = responseState.value

        // If the response or its JSON is null, the four string states keep their earlier values. A
        // key that get does not find sets its state to null.
        paymentResponseState.value?.response?.let { json ->
            priceState.value = json.get("price")?.asString
            strikePriceState.value = json.get("strike_price")?.asString
            productNameState.value = json.get("product_name")?.asString
            createdAtState.value = json.get("created_at")?.asString
        }
    }
}
