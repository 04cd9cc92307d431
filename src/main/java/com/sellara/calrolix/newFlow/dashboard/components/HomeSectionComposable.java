/*
 * Redraws a home section with a single click handler: variant 0 updates the banner content and any
 * other value the popular features content, each getting the section, handler, stored changed
 * value, Composer and unboxed flags.
 */
package com.sellara.calrolix.newFlow.dashboard.components;

import androidx.compose.runtime.Composer;

import com.sellara.calrolix.newFlow.dashboard.model.HomeSection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HomeSectionComposable implements Function2 {
    public final int changed;
    public final Function1 onClick;
    public final HomeSection section;
    // Selects which composable body invoke runs.
    public final int variant;

    public HomeSectionComposable(HomeSection section, Function1 onClick, int changed, int variant) {
        this.variant = variant;
        this.section = section;
        this.onClick = onClick;
        this.changed = changed;
    }

    /**
     * The casts happen at call time, so anything other than a Composer and a non-null Integer
     * throws here.
     */
    public final Object invoke(Object composerObj, Object flagsObj) {
        switch (this.variant) {
            case 0:
                return BannerContentKt.updateBannerContent(this.section, this.onClick, this.changed, (Composer) composerObj, ((Integer) flagsObj).intValue());
            default:
                return PopularFeaturesContentKt.updatePopularFeaturesContent(this.section, this.onClick, this.changed, (Composer) composerObj, ((Integer) flagsObj).intValue());
        }
    }
}
