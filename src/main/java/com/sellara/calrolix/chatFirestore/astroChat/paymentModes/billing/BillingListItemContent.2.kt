package com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import theme.DynamicColors

internal class BillingListItemContent(
    private val items: List<Any?>,
    private val onTemporarySelection: (BillingModel.BillingItemModel) -> Unit,
    private val selectedItem: BillingModel.BillingItemModel,
    private val dynamicColors: DynamicColors,
    private val tempSelectedBillingItem: MutableState<BillingModel.BillingItemModel?>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        // Throws ClassCastException if the entry at i is not a BillingItemModel.
        val billingItem = items[i] as BillingModel.BillingItemModel
        // The selection callback is only rebuilt when onTemporarySelection changes
        val onSelect = remember(onTemporarySelection) {
            { item: BillingModel.BillingItemModel ->
                tempSelectedBillingItem.value = item
                onTemporarySelection(item)
            }
        }
        BillingListItem(billingItem, onSelect, selectedItem, dynamicColors)
        // A divider follows every row, the last one included.
        HorizontalDivider(dynamicColors)
    }
}
