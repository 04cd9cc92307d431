/*
 * Handles a click on a billing item by storing it as the temporary selection in shared state, then
 * passing it to the selection callback.
 */
package com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing

import androidx.compose.runtime.MutableState

internal class BillingItemClickHandler(
    private val onTemporarySelection: (BillingModel.BillingItemModel) -> Unit,
    private val tempSelectedBillingItem: MutableState<BillingModel.BillingItemModel?>
) : Function1<BillingModel.BillingItemModel, Unit> {
    override fun invoke(clickedItem: BillingModel.BillingItemModel) {
        // The state is written before the callback runs, so the callback already sees the new
        // selection.
        tempSelectedBillingItem.value = clickedItem
        onTemporarySelection(clickedItem)
    }
}
