/*
 * A one-argument callback whose behavior is fixed by variant: 0 passes an ActionEventTertiary to
 * the banner content's logState, and any other value passes a FeatureItem to the product card's
 * noOpItemCallback.
 */
package com.sellara.calrolix.newFlow.dashboard.components;

import app.checkout.factories.ActionEventTertiary;

import com.sellara.calrolix.newFlow.dashboard.model.FeatureItem;

import kotlin.jvm.functions.Function1;

public final class FeatureItemMapper implements Function1 {
    // Selects which lambda body invoke runs.
    public final int variant;

    public FeatureItemMapper(int variant) {
        this.variant = variant;
    }

    public final Object invoke(Object argument) {
        switch (this.variant) {
            case 0:
                return BannerContentKt$BannerContent$2.logState((ActionEventTertiary) argument);
            default:
                return ProductCardItemKt.noOpItemCallback((FeatureItem) argument);
        }
    }
}
