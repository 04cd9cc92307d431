/*
 * Turns a Boolean callback argument into an update of two captured MutableState objects. Variant 0
 * calls the detail screen's toggle handler, and any nonzero variant calls the list screen's
 * handler.
 */
package com.sellara.calrolix.chatFirestore.astroChat;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class BooleanStateSetter implements Function1 {
    public final int variant;
    public final MutableState firstState;
    public final MutableState secondState;

    public BooleanStateSetter(MutableState mutableState, MutableState mutableState2, int i) {
        this.variant = i;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        // The argument is unboxed before dispatch, so a null or non-Boolean value throws here
        // whatever the variant.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        return i != 0 ? AstrologersListScreenKt$AstrologersListScreenContent$6.onToggleChanged(this.firstState, this.secondState, booleanValue) : AstrologerDetailScreen$AstrologerDetailScreenPage$3$5.onToggleChanged(this.firstState, this.secondState, booleanValue);
    }
}
