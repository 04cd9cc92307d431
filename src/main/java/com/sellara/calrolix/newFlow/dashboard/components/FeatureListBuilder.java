/*
 * A one-argument callback built by one of two constructors, each of which fixes the variant, so
 * target and callback always match the branch invoke takes. Built from a section and a callback,
 * it fills a LazyListScope with report card items; built from a callback and a FeatureItem, it
 * forwards the clicked item, together with the captured item, to the feature list.
 */
package com.sellara.calrolix.newFlow.dashboard.components;

import androidx.compose.foundation.lazy.LazyListScope;

import com.sellara.calrolix.newFlow.dashboard.model.FeatureItem;
import com.sellara.calrolix.newFlow.dashboard.model.HomeSection;

import kotlin.jvm.functions.Function1;

public final class FeatureListBuilder implements Function1 {
    /**
     * A HomeSection when variant is 1, a FeatureItem when variant is 0.
     */
    public final Object target;
    public final Function1 callback;
    // Selects which lambda body invoke runs.
    public final int variant;

    public FeatureListBuilder(HomeSection section, Function1 callback) {
        this.variant = 1;
        this.target = section;
        this.callback = callback;
    }

    /**
     * The argument is the clicked FeatureItem in variant 0 and a LazyListScope in variant 1.
     */
    public final Object invoke(Object argument) {
        FeatureItem clickedItem;
        Function1 onItemClick;
        FeatureItem capturedItem;
        switch (this.variant) {
            case 0:
                capturedItem = (FeatureItem) this.target;
                clickedItem = (FeatureItem) argument;
                onItemClick = this.callback;
                return FeatureListKt$FeaturesList$1$2$1.forwardFeatureClick(onItemClick, capturedItem, clickedItem);
            default:
                HomeSection homeSection = (HomeSection) this.target;
                LazyListScope lazyListScope = (LazyListScope) argument;
                return PremiumReportContentKt.buildReportCardItems(homeSection, this.callback, lazyListScope);
        }
    }

    public FeatureListBuilder(Function1 callback, FeatureItem featureItem) {
        this.variant = 0;
        this.callback = callback;
        this.target = featureItem;
    }
}
