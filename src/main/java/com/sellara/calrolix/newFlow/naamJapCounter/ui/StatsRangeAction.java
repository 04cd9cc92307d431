package com.sellara.calrolix.newFlow.naamJapCounter.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Zero-argument callback that hands the stored range to callback. Kind 0 uses the column variant
 * and any other kind uses the row variant.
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
        switch (this.kind) {
            case 0:
                return JaapStatsScreenKt.invokeRangeSelectedInColumn(this.callback, this.range);
            default:
                return JaapStatsScreenKt.invokeRangeSelectedInRow(this.callback, this.range);
        }
    }
}
