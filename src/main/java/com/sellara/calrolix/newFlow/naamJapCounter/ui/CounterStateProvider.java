package com.sellara.calrolix.newFlow.naamJapCounter.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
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
        // The landscape (0, 1) and portrait (2, 3) layouts of JaapStatsContent open and close the
        // same dropdown.
        this.state.setValue(this.kind == 0 || this.kind == 2);
        return Unit.INSTANCE;
    }
}
