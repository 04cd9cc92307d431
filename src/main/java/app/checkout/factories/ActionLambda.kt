/*
 * Acts as one of several callbacks, picked by caseId. Only case 22 does work: it stores the picked
 * billing item and then toggles a bottom sheet in a coroutine. Every other caseId returns Unit.
 */
package app.checkout.factories

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing.BillingModel
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

class ActionLambda(
    val captured: Any?,
    val secondary: Any?,
    val caseId: Int,
    val tertiary: Any?,
) : (Any?) -> Any? {

    // Runs the lambda body selected by caseId on the captured values.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            // Needs captured, secondary, tertiary and p1 to have exactly these types, or a
            // ClassCastException is thrown. The selection is written before the launch, so it is
            // already set when the sheet changes.
            22 -> {
                val resultScope = captured as CoroutineScope
                val selectedBilling = secondary as MutableState<Any?>
                val sheetState = tertiary as ModalBottomSheetState
                val billing = p1 as BillingModel.BillingItemModel
                selectedBilling.value = billing
                resultScope.launch {
                    if (sheetState.isVisible) sheetState.hide() else sheetState.show()
                }
                Unit
            }

            else -> Unit
        }
    }
}
