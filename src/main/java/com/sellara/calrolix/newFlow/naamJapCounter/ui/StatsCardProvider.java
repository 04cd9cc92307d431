/*
 * Zero-argument callback that either runs the Function0 stored in value and returns its result
 * (kind 0), or, for any other kind, clears the bar selection held in value as an index state.
 */
package com.sellara.calrolix.newFlow.naamJapCounter.ui;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StatsCardProvider implements Function0 {
    public final int kind;
    public final Object value;

    public StatsCardProvider(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((Function0) this.value).invoke();
            default:
                // -1: no bar selected
                ((MutableIntState) this.value).setIntValue(-1);
                return Unit.INSTANCE;
        }
    }
}
