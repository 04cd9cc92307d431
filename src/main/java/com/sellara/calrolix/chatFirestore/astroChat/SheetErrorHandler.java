/*
 * A one-argument callback that holds a receiver and an argument as Object. Variant 0 handles
 * completion, taking a Throwable with a material3 SheetState and a MutableState. Any other value
 * adds a disclaimer item to a LazyListScope, using a y9.c value and a Function0.
 */
package com.sellara.calrolix.chatFirestore.astroChat;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SheetErrorHandler implements Function1 {
    public final int variant;
    public final Object receiver;
    public final Object argument;

    /**
     * The variant must match the stored types, because both receiver and argument are cast only
     * inside invoke.
     */
    public SheetErrorHandler(int i, Object obj, Object obj2) {
        this.variant = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return AstrologersListScreenKt$AstrologersListScreenContent$14$1.handleCompletion((SheetState) this.receiver, (MutableState) this.argument, (Throwable) obj);
            default:
                return DisclaimerBottomSheetContentKt.addDisclaimerItem((y9.c) this.receiver, (Function0) this.argument, (LazyListScope) obj);
        }
    }
}
