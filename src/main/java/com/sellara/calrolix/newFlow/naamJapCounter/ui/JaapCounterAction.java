package com.sellara.calrolix.newFlow.naamJapCounter.ui;

import androidx.compose.runtime.MutableIntState;

import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument step over the view model and counter. Kinds 0 and 1 step to the previous period;
 * any other value, negatives included, steps to the next one.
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
            case 1:
                this.viewModel.previousPeriod();
                break;
            default:
                this.viewModel.nextPeriod();
                break;
        }
        // The selected index points into the previous period's chart, so it is cleared.
        this.counter.setIntValue(-1);
        return Unit.INSTANCE;
    }
}
