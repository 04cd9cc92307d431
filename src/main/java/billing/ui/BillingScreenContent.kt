/*
 * Fills the bottom sheet column with the billing form, seeded from the currently selected item.
 * Saves of new items go to addBilling and edits go to editBilling on the view model.
 */
package billing.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing.BillingModel
import kotlinx.coroutines.CoroutineScope
import app.compose.SheetActionCallback
import theme.DynamicColors

@Composable
fun ColumnScope.BillingScreenContent(saver: BillingViewModel, scopeHolder: CoroutineScope, sheetState: ModalBottomSheetState, keyboardController: SoftwareKeyboardController?, colors: DynamicColors, selectedItem: MutableState<BillingModel.BillingItemModel?>) {
    // onSaved is remembered with the scope, sheet state and keyboard controller as keys. A new
    // SheetActionCallback, built with action 10, is created only when one of them changes.
    addBillingForm(selectedBilling = selectedItem.value,
        onSaveNew = { saver.addBilling(it) },
        onUpdate = { saver.editBilling(it) },
        onSaved = remember(scopeHolder, sheetState, keyboardController) { SheetActionCallback(scopeHolder, sheetState, 10, keyboardController) },
        colors)
}
