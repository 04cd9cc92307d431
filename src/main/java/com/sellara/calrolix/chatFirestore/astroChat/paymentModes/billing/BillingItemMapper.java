/*
 * Maps a billing item to the result of logSelectedItem, for use wherever a Kotlin Function1 over a
 * billing item is expected.
 */
package com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing;

import kotlin.jvm.functions.Function1;

public final class BillingItemMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return BillingBottomSheetKt$BillingBottomSheet$3.logSelectedItem((BillingModel.BillingItemModel) obj);
    }
}
