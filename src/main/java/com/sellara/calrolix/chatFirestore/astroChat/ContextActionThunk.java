/*
 * A no-argument action holding a receiver and an argument as Object, with the variant alone
 * deciding how both are cast. Variant 0 opens the review activity for an AstroProfile, and 1
 * launches place selection through an activity result launcher. Variant 2 clears focus and then
 * runs a Function0, and any other value passes an S0.b_2 receiver and a y9.c value to
 * applyColorState.
 */
package com.sellara.calrolix.chatFirestore.astroChat;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.ui.focus.FocusManager;

import kotlin.jvm.functions.Function0;

public final class ContextActionThunk implements Function0 {
    public final int variant;
    public final Object receiver;
    public final Object argument;

    /**
     * Callers must pair the variant with matching receiver and argument types, because a mismatch
     * throws ClassCastException only when invoke runs.
     */
    public ContextActionThunk(int i, Object obj, Object obj2) {
        this.variant = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AstrologerDetailScreen$AstrologerDetailScreenPage$3$2$1$5.startReviewActivity((Context) this.receiver, (AstroProfile) this.argument);
            case 1:
                return AstrologersListScreenKt$CurrentPlaceBottomSheet$2.launchPlaceSelection((Context) this.receiver, (ManagedActivityResultLauncher) this.argument);
            case 2:
                return ChattingScreen$EligibilityPopupCard$1$1.clearFocusThenInvoke((FocusManager) this.receiver, (Function0) this.argument);
            default:
                return ChattingScreen$onCreate$1$1.applyColorState((S0.b_2) this.receiver, (y9.c) this.argument);
        }
    }
}
