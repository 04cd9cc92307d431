/*
 * Turns one of two payment wallet screen actions into a Kotlin Function0 over a single stored
 * object. The selector decides whether that object is treated as an Activity to close or as a
 * DrawScopeStyle to color.
 */
package com.sellara.calrolix.chatFirestore.astroChat.paymentModes;

import android.app.Activity;

import graphics.DrawScopeStyle;

import kotlin.jvm.functions.Function0;

public final class PaymentWalletCallback implements Function0 {
    // Picks which of the screen's callbacks this instance stands for
    public final int selector;
    public final Object activityOrState;

    public PaymentWalletCallback(Object obj, int i) {
        this.selector = i;
        this.activityOrState = obj;
    }

    @Override
    public final Object invoke() {
        // Any nonzero selector, such as 1 or -3, closes the screen, so the stored object must then
        // be an Activity.
        if (this.selector != 0) {
            return PaymentWalletType.closeScreen((Activity) this.activityOrState);
        }
        return PaymentWalletType$onCreate$1$1.applyScopeColors((DrawScopeStyle) this.activityOrState);
    }
}
