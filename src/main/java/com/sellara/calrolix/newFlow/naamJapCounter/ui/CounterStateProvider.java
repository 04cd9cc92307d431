package com.sellara.calrolix.newFlow.naamJapCounter.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/**
 * All kinds act on one MutableState. Kinds 0 and 1 show and hide the dropdown, 2 opens the menu,
 * and any other value dismisses it.
 */
public final class CounterStateProvider implements Function0 {
    public final int kind;
    public final MutableState state;

    public CounterStateProvider(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return JaapStatsScreenKt$JaapStatsScreen$4$1.showJaapDropdown(this.state);
            case 1:
                return JaapStatsScreenKt$JaapStatsScreen$4$1.hideJaapDropdown(this.state);
            case 2:
                return JaapStatsScreenKt$JaapStatsScreen$4$1.openJaapMenu(this.state);
            default:
                return JaapStatsScreenKt$JaapStatsScreen$4$1.dismissJaapMenu(this.state);
        }
    }
}
