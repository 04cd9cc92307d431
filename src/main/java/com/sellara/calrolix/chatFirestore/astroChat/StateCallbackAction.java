/*
 * A click action that passes a Function1 callback and two MutableState values to the list screen's
 * profile click handlers. Variant 0 calls the first-profile handler, and any other value calls the
 * second.
 */
package com.sellara.calrolix.chatFirestore.astroChat;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateCallbackAction implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final MutableState firstState;
    public final MutableState secondState;

    public StateCallbackAction(Function1 function1, MutableState mutableState, MutableState mutableState2, int i) {
        this.variant = i;
        this.callback = function1;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        // The locals are named in reverse of the fields, but both targets still receive callback,
        // firstState and secondState in constructor order.
        MutableState mutableState = this.secondState;
        MutableState mutableState2 = this.firstState;
        Function1 function1 = this.callback;
        return i != 0 ? AstrologersListScreenKt.onSecondProfileClick(function1, mutableState2, mutableState) : AstrologersListScreenKt.onFirstProfileClick(function1, mutableState2, mutableState);
    }
}
