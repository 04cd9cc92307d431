/*
 * Returns a value computed from one stored target, whose type must match the variant: 0 passes a
 * PagerState to currentPageOf, 1 passes a Vibrator to vibrateOnClick, and any other value passes a
 * HomeSection to bannerCount.
 */
package com.sellara.calrolix.newFlow.dashboard.components;

import android.os.Vibrator;

import androidx.compose.foundation.pager.PagerState;

import com.sellara.calrolix.newFlow.dashboard.model.HomeSection;

import kotlin.jvm.functions.Function0;

public final class SectionValueThunk implements Function0 {
    public final Object target;
    // Selects which lambda body invoke runs.
    public final int variant;

    public SectionValueThunk(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return BannerContentKt$BannerContent$1$1.currentPageOf((PagerState) this.target);
            case 1:
                return FeatureItemKt$bounceClick$1.vibrateOnClick((Vibrator) this.target);
            default:
                return BannerContentKt.bannerCount((HomeSection) this.target);
        }
    }
}
