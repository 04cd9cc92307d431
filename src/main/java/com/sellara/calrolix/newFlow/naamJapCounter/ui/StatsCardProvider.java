package com.sellara.calrolix.newFlow.naamJapCounter.ui;

import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function0;

/**
 * value is a Function0 when kind is 0 and a MutableIntState for every other kind; a mismatch fails
 * at the cast.
 */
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
                return JaapStatsScreenKt$StatsCardContent$1.onCardClick((Function0) this.value);
            default:
                return JaapStatsScreenKt.resetSelectedIndex((MutableIntState) this.value);
        }
    }
}
