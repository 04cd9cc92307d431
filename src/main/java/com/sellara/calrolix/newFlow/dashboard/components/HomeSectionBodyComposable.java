/*
 * Redraws a home section that has both item clicks and a see-all action; invoke hands the section,
 * both callbacks, the stored changed value, the Composer and the unboxed incoming flags to the
 * premium report content for variant 0, or to the shop content for any other value.
 */
package com.sellara.calrolix.newFlow.dashboard.components;

import androidx.compose.runtime.Composer;

import com.sellara.calrolix.newFlow.dashboard.model.HomeSection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HomeSectionBodyComposable implements Function2 {
    public final HomeSection section;
    public final Function1 onItemClick;
    public final Function0 onSeeAllClick;
    public final int changed;
    // Selects which composable body invoke runs.
    public final int variant;

    public HomeSectionBodyComposable(HomeSection section, Function1 onItemClick, Function0 onSeeAllClick, int changed, int variant) {
        this.variant = variant;
        this.section = section;
        this.onItemClick = onItemClick;
        this.onSeeAllClick = onSeeAllClick;
        this.changed = changed;
    }

    /**
     * flagsObj must be a non-null Integer; unboxing null throws NullPointerException before either
     * update runs.
     */
    public final Object invoke(Object composerObj, Object flagsObj) {
        switch (this.variant) {
            case 0:
                return PremiumReportContentKt.recomposePremiumReportContent(this.section, this.onItemClick, this.onSeeAllClick, this.changed, (Composer) composerObj, ((Integer) flagsObj).intValue());
            default:
                return ShopContentKt.updateShopContent(this.section, this.onItemClick, this.onSeeAllClick, this.changed, (Composer) composerObj, ((Integer) flagsObj).intValue());
        }
    }
}
