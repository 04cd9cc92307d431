/*
 * Forwards a banner click as a no-argument callback: it keeps the click handler and the banner,
 * and invoke hands both to one of four forwarding functions chosen by variant.
 */
package com.sellara.calrolix.newFlow.dashboard.components;

import com.sellara.calrolix.newFlow.dashboard.model.Banner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BannerActionThunk implements Function0 {
    public final Function1 onClick;
    public final Banner banner;
    // Selects which lambda body invoke runs.
    public final int variant;

    public BannerActionThunk(Function1 onClick, Banner banner, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.banner = banner;
    }

    public final Object invoke() {
        // Variant 0 goes to the banner content handler, 1 to the blinking banner and 2 to the
        // toast banner; every other value, negatives included, falls to the basic marquee banner.
        switch (this.variant) {
            case 0:
                return BannerContentKt$BannerContent$2.onBannerClick(this.onClick, this.banner);
            case 1:
                return ToastBannerKt.forwardBlinkingBannerClick(this.onClick, this.banner);
            case 2:
                return ToastBannerKt.forwardToastBannerClick(this.onClick, this.banner);
            default:
                return ToastBannerKt.forwardBasicMarqueeBannerClick(this.onClick, this.banner);
        }
    }
}
