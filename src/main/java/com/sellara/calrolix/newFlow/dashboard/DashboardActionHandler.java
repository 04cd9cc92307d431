/*
 * Lets one Function1 class stand for ten click callbacks. The mode fixed at construction picks
 * which bridge handler gets the stored Context and the clicked object, and invoke returns whatever
 * that handler returns.
 */
package com.sellara.calrolix.newFlow.dashboard;

import android.content.Context;

import com.sellara.calrolix.newFlow.dashboard.model.Banner;
import com.sellara.calrolix.newFlow.dashboard.model.FeatureItem;

import kotlin.jvm.functions.Function1;

// Forwards banner (modes 0-3) and feature item (other modes) clicks to the dashboard bridge.
public final class DashboardActionHandler implements Function1 {
    public final int mode;
    /**
     * The same Context is handed unchanged to every bridge call, and this instance holds it for as
     * long as it lives.
     */
    public final Context context;

    public DashboardActionHandler(final Context context, final int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final Object invoke(final Object object) {
        // Mode and argument type must agree: mode 2 given a FeatureItem fails the Banner cast with
        // ClassCastException. Any mode above 8, or any negative mode, falls to default and calls
        // onFeatureItemClicked.
        switch (this.mode) {
            case 0: {
                return DashboardComposeBridgeKt.onBannerSelected(this.context, (Banner) object);
            }
            case 1: {
                return DashboardComposeBridgeKt.onBannerTap(this.context, (Banner) object);
            }
            case 2: {
                return DashboardComposeBridgeKt.onBannerClicked(this.context, (Banner) object);
            }
            case 3: {
                return DashboardComposeBridgeKt.onBannerPressed(this.context, (Banner) object);
            }
            case 4: {
                return DashboardComposeBridgeKt.onFeatureOpened(this.context, (FeatureItem) object);
            }
            case 5: {
                return DashboardComposeBridgeKt.onFeatureChosen(this.context, (FeatureItem) object);
            }
            case 6:
                return DashboardComposeBridgeKt.onFeatureSelected(this.context, (FeatureItem) object);
            case 7:
                return DashboardComposeBridgeKt.onFeatureTapAction(this.context, (FeatureItem) object);
            case 8:
                return DashboardComposeBridgeKt.onFeatureTapped(this.context, (FeatureItem) object);
            default: {
                return DashboardComposeBridgeKt.onFeatureItemClicked(this.context, (FeatureItem) object);
            }
        }
    }
}
