package com.sellara.calrolix.newFlow.naamJapCounter.ui;

import androidx.compose.runtime.MutableIntState;

import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapViewModel;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument step over the view model and counter. Kind 0 runs previousPeriod, 1 runs
 * stepPeriodBack and 2 runs nextPeriod. Any other value, negatives included, runs
 * stepPeriodForward.
 */
public final class JaapCounterAction implements Function0 {
    public final int kind;
    public final JaapViewModel viewModel;
    public final MutableIntState counter;

    public JaapCounterAction(JaapViewModel viewModel, MutableIntState counter, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return JaapStatsScreenKt$JaapStatsScreen$4$1.previousPeriod(this.viewModel, this.counter);
            case 1:
                return JaapStatsScreenKt$JaapStatsScreen$4$1.stepPeriodBack(this.viewModel, this.counter);
            case 2:
                return JaapStatsScreenKt$JaapStatsScreen$4$1.nextPeriod(this.viewModel, this.counter);
            default:
                return JaapStatsScreenKt$JaapStatsScreen$4$1.stepPeriodForward(this.viewModel, this.counter);
        }
    }
}
