/*
 * Wraps one of two billing sheet dismiss handlers on a shared MutableState as a Kotlin Function0.
 * The selector decides whether the list sheet or the add sheet is dismissed.
 */
package com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class BillingStateCallback implements Function0 {
    // 0: list sheet dismissed, otherwise add sheet dismissed
    public final int selector;
    public final MutableState state;

    public BillingStateCallback(MutableState mutableState, int i) {
        this.selector = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Only selector 0 reaches onListDismiss; any other value, for example 2, dismisses the add
        // sheet.
        if (this.selector != 0) {
            return BillingBottomSheetKt$BillingBottomSheet$3.onAddDismiss(this.state);
        }
        return BillingBottomSheetKt$BillingBottomSheet$3.onListDismiss(this.state);
    }
}
