package com.sellara.calrolix.newFlow.naamJapCounter.ui;

import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function1;

/**
 * The argument must be an Integer. For kinds 0 and 1 value must be a MutableIntState; for any
 * other kind it must be a Function1, or the cast throws ClassCastException.
 */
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
            case 0: {
                MutableIntState state = (MutableIntState) this.value;
                return JaapStatsScreenKt$JaapStatsScreen$4$1.toggleCardIndex((Integer) p0, state);
            }
            case 1: {
                MutableIntState state = (MutableIntState) this.value;
                return JaapStatsScreenKt$JaapStatsScreen$4$1.toggleSelectedIndex((Integer) p0, state);
            }
            default:
                return JaapStatsScreenKt$StatsCardContent$1.onIndexSelected((Function1) this.value, (Integer) p0);
        }
    }
}
