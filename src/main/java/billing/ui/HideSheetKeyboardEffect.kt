/*
 * Clears the keyboard and the pending billing item once the modal sheet settles hidden.
 */
package billing.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing.BillingModel

@Composable
fun HideSheetKeyboardEffect(sheetState: ModalBottomSheetState, keyboardController: SoftwareKeyboardController?, pending: MutableState<BillingModel.BillingItemModel?>) {
    // Keyed on currentValue, the effect restarts on each sheet state change but acts only on
    // Hidden, so a later opening does not keep the old item.
    LaunchedEffect(sheetState.currentValue) {
        if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
            keyboardController?.hide()
            pending.value = null
        }
    }
}
