/*
 * Packages the arguments of one of two Compose UI calls into a Kotlin Function2 taking a Composer
 * and an Int. The composable can then be invoked again later with the same captured values. Each
 * constructor fixes the selector and fills a shared set of generically typed fields. invoke casts
 * those fields back to the types that constructor stored and calls the matching content function.
 */
package com.sellara.calrolix.chatFirestore.astroChat.paymentModes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import alerts.PaymentAlertKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import theme.DynamicColors;

public final class PaymentScreenComposable implements Function2 {
    // 0: payment method item, 1: payment alert
    public final int selector;
    /**
     * walletOrTitle, methodOrAction and stateOrDismiss hold different types depending on the
     * constructor, so they are read back only through the branch matching the selector.
     */
    public final Object walletOrTitle;
    public final Object methodOrAction;
    public final String primaryText;
    public final String secondaryText;
    public final boolean enabled;
    public final String label;
    public final Object stateOrDismiss;
    public final int changedFlags;

    /**
     * Selector 0 stores a wallet type, a payment method, and colors in the shared slots, for the
     * payment method item content.
     */
    public PaymentScreenComposable(PaymentWalletType walletType, PaymentMethod paymentMethod, String summary, String message, boolean z, String title, DynamicColors dynamicColors, int valueChanged) {
        this.selector = 0;
        this.walletOrTitle = walletType;
        this.methodOrAction = paymentMethod;
        this.primaryText = summary;
        this.secondaryText = message;
        this.enabled = z;
        this.label = title;
        this.stateOrDismiss = dynamicColors;
        this.changedFlags = valueChanged;
    }

    /**
     * Selector 1 stores the fourth string as the alert mode in walletOrTitle, the click action in
     * methodOrAction, and the dismiss action in stateOrDismiss.
     */
    public PaymentScreenComposable(String str, String str2, String str3, String str4, boolean z, Function0 function0, Function0 function02, int i) {
        this.selector = 1;
        this.primaryText = str;
        this.secondaryText = str2;
        this.label = str3;
        this.walletOrTitle = str4;
        this.enabled = z;
        this.methodOrAction = function0;
        this.stateOrDismiss = function02;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue;
        switch (this.selector) {
            case 0:
                PaymentWalletType walletType = (PaymentWalletType) this.walletOrTitle;
                PaymentMethod paymentMethod = (PaymentMethod) this.methodOrAction;
                DynamicColors dynamicColors = (DynamicColors) this.stateOrDismiss;
                Composer changed = (Composer) obj;
                // The second argument is the Int passed by the caller and is forwarded unchanged
                // to the item content.
                intValue = (Integer) obj2;
                return PaymentWalletType.paymentMethodItemContent(walletType, paymentMethod, this.primaryText, this.secondaryText, this.enabled, this.label, dynamicColors, this.changedFlags, changed, intValue);
            default:
                String mode = (String) this.walletOrTitle;
                Function0<Unit> click = (Function0) this.methodOrAction;
                Function0<Unit> dismiss = (Function0) this.stateOrDismiss;
                Composer composer = (Composer) obj;
                // The lowest bit is set on the captured flags before they go through Compose's
                // updateChangedFlags, so stored flags of 6 become 7.
                PaymentAlertKt.PaymentAlert(this.primaryText, this.secondaryText, this.label, mode, this.enabled, click, dismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }

    }
}
