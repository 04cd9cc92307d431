/*
 * Adapts a billing item selection into a Kotlin Function0 by binding the selection callback to one
 * item. Both the row and its radio button can then trigger the same onSelect.
 */
package com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BillingItemCallback implements Function0 {
    // 0: item row clicked, otherwise radio button clicked
    public final int selector;
    public final Function1 onSelect;
    public final BillingModel.BillingItemModel item;

    public BillingItemCallback(Function1 function1, BillingModel.BillingItemModel billingItemModel, int i) {
        this.selector = i;
        this.onSelect = function1;
        this.item = billingItemModel;
    }

    @Override
    public final Object invoke() {
        // Any nonzero selector goes through the radio button helper; only 0 uses the row helper.
        if (this.selector != 0) {
            return BillingBottomSheetKt.selectBillingItemFromRadio(this.onSelect, this.item);
        }
        return BillingBottomSheetKt.selectBillingItem(this.onSelect, this.item);
    }
}
