/*
 * Bundles a billing action with either a Context or a sheet-visibility MutableState as a Kotlin
 * Function0. The selector decides which static helper receives the action and how contextOrState
 * is cast.
 */
package com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class BillingContextCallback implements Function0 {
    // 0: runs the action with a context, otherwise dismisses the sheet state
    public final int selector;
    public final Function0 action;
    /**
     * Holds a Context for selector 0 and a MutableState for any other selector; a mismatch throws
     * ClassCastException in invoke.
     */
    public final Object contextOrState;

    public BillingContextCallback(Function0 action, Object contextOrState, int i) {
        this.selector = i;
        this.action = action;
        this.contextOrState = contextOrState;
    }

    @Override
    public final Object invoke() {
        Function0 action = this.action;
        switch (this.selector) {
            case 0:
                Context context = (Context) this.contextOrState;
                return BillingBottomSheetKt$BillingBottomSheet$3.runAction(action, context);
            // Every selector other than 0 hands the action and the sheet state to dismissSheet.
            default:
                MutableState showSheet = (MutableState) this.contextOrState;
                return BillingBottomSheetKt.dismissSheet(action, showSheet);
        }


    }
}
