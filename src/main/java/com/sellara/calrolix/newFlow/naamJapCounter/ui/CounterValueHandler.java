/*
 * Single-argument callback chosen by kind. Kinds 0 and 1 toggle a bar selection held in value as
 * an index state, and any other kind passes the Integer on to value as a Function1 and returns
 * that call's result.
 */
package com.sellara.calrolix.newFlow.naamJapCounter.ui;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CounterValueHandler implements Function1 {
    public final int kind;
    public final Object value;

    public CounterValueHandler(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
            case 1: {
                // Tapping the selected bar again clears the selection; another bar moves it there.
                MutableIntState state = (MutableIntState) this.value;
                int index = (Integer) p0;
                // With the state at 3, passing 3 stores -1 and passing 5 stores 5.
                state.setIntValue(state.getIntValue() == index ? -1 : index);
                return Unit.INSTANCE;
            }
            default:
                return ((Function1) this.value).invoke((Integer) p0);
        }
    }
}
