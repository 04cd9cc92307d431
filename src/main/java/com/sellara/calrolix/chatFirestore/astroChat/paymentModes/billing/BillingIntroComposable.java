/*
 * Captures colors and a flags value so one of two composables can be rendered later through a
 * Kotlin Function2. The first argument is the Composer and the second an Int, and both are passed
 * on as received.
 */
package com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing;

import androidx.compose.runtime.Composer;

import com.sellara.calrolix.newFlow.lalkitab.laalKitab.view.LalKitabIntroKt;

import kotlin.jvm.functions.Function2;

import theme.DynamicColors;

public final class BillingIntroComposable implements Function2 {
    // 0: billing divider, otherwise Lal Kitab intro
    public final int selector;
    public final DynamicColors uiState;
    public final int flags;

    public BillingIntroComposable(DynamicColors uiState, int flags, int selector) {
        this.selector = selector;
        this.uiState = uiState;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Selector 0 draws the billing divider; any other value renders the Lal Kitab intro with
        // the same colors and flags.
        switch (this.selector) {
            case 0:
                return BillingBottomSheetKt.invokeHorizontalDivider(this.uiState, this.flags, (Composer) obj, (Integer) obj2);
            default:
                return LalKitabIntroKt.invokeIntro(this.uiState, this.flags, (Composer) obj, (Integer) obj2);
        }

    }
}
