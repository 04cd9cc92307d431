package com.sellara.calrolix.newFlow.naamJapCounter.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Zero-argument callback that hands the stored range to callback: a segment of SegmentedControl,
 * kind 0 in its column layout and any other kind in its row layout.
 */
public final class StatsRangeAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final StatsTimeRange range;

    public StatsRangeAction(Function1 callback, StatsTimeRange range, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.range = range;
    }

    @Override
    public final Object invoke() {
        return this.callback.invoke(this.range);
    }
}
