/*
 * Runs a stored see-all action through the handler of one of three screens chosen by variant: 0
 * the feature list, 1 the premium report content, and any other value the shop content.
 */
package com.sellara.calrolix.newFlow.dashboard.components;

import kotlin.jvm.functions.Function0;

public final class ContentThunk implements Function0 {
    public final Function0 action;
    // Selects which lambda body invoke runs.
    public final int variant;

    public ContentThunk(Function0 action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return FeatureListKt.forwardSeeAllClick(this.action);
            case 1:
                return PremiumReportContentKt.runSeeAllClick(this.action);
            default:
                return ShopContentKt.invokeOnSeeAllClick(this.action);
        }
    }
}
