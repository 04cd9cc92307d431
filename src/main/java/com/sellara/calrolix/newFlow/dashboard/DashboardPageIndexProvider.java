/*
 * Wraps either a PagerState or a HomeSection as a Function0 that yields an int. A caller can
 * invoke it repeatedly to read the current value at that moment.
 */
package com.sellara.calrolix.newFlow.dashboard;

import androidx.compose.foundation.pager.PagerState;

import com.sellara.calrolix.newFlow.dashboard.model.HomeSection;

import kotlin.jvm.functions.Function0;

// Supplies the pager's current page (mode 0) or a section's feature count (other modes).
public final class DashboardPageIndexProvider implements Function0 {
    public final int mode;
    public final Object target;

    public DashboardPageIndexProvider(final Object o, final int a) {
        this.mode = a;
        this.target = o;
    }

    @Override
    public final Object invoke() {
        // The int from either branch is boxed to Integer on return. target must be a PagerState
        // for mode 0 and a HomeSection for any other mode, or the cast fails.
        int n = 0;
        switch (this.mode) {
            case 0:
                n = DashboardComposeBridgeKt$DashboardComposableScreen$3$18$1$1.currentPageOf((PagerState) this.target);
                break;

            default:
                n = DashboardComposeBridgeKt.getFeatureCount((HomeSection) this.target);
        }
        return n;
    }
}
