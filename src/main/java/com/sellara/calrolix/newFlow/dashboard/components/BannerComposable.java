/*
 * Redraws one of three toast banner styles for a stored banner and click handler; invoke receives
 * the Composer and an Integer of flags and passes them, with the stored changed value, to the
 * chosen update function.
 */
package com.sellara.calrolix.newFlow.dashboard.components;

import androidx.compose.runtime.Composer;

import com.sellara.calrolix.newFlow.dashboard.model.Banner;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BannerComposable implements Function2 {
    public final Banner banner;
    public final Function1 onClick;
    public final int changed;
    // Selects which composable body invoke runs.
    public final int variant;

    public BannerComposable(Banner banner, Function1 onClick, int changed, int variant) {
        this.variant = variant;
        this.banner = banner;
        this.onClick = onClick;
        this.changed = changed;
    }

    /**
     * composerObj must be a Composer and flagsObj a non-null Integer, or the casts and unboxing
     * throw before any update runs. Variant 0 redraws the blinking toast banner, 1 the plain toast
     * banner content, and any other value the basic marquee banner.
     */
    public final Object invoke(Object composerObj, Object flagsObj) {
        int kind = this.variant;
        int changedFlags = this.changed;
        Function1 callback = this.onClick;
        Banner banner = this.banner;
        switch (kind) {
            case 0:
                return ToastBannerKt.updateBlinkingToastBanner(banner, callback, changedFlags, (Composer) composerObj, ((Integer) flagsObj).intValue());
            case 1:
                return ToastBannerKt.updateToastBannerContent(banner, callback, changedFlags, (Composer) composerObj, ((Integer) flagsObj).intValue());
            default:
                return ToastBannerKt.updateBasicMarqueeToastBanner(banner, callback, changedFlags, (Composer) composerObj, ((Integer) flagsObj).intValue());
        }
    }
}
