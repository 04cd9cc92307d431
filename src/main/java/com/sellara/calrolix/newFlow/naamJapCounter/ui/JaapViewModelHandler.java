/*
 * Single-argument callback that forwards its argument into the view model: kinds 0 and 2 set the
 * stats time range, and every other kind selects a jaap info entry.
 */
package com.sellara.calrolix.newFlow.naamJapCounter.ui;

import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapInfoEntity;
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class JaapViewModelHandler implements Function1 {
    public final int kind;
    public final JaapViewModel viewModel;

    public JaapViewModelHandler(JaapViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
            case 2:
                this.viewModel.setStatsTimeRange((StatsTimeRange) p0);
                return Unit.INSTANCE;
            // Kinds 1, 3 and any unlisted value land here, so a non-null argument that is not a
            // JaapInfoEntity makes the cast throw.
            default:
                this.viewModel.selectJaapInfo((JaapInfoEntity) p0);
                return Unit.INSTANCE;
        }
    }
}
