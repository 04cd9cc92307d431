/*
 * Runs a feature action as a no-argument callback from a generic function and an argument, which
 * invoke casts to what the chosen variant needs. Variants 0 to 2 call a Function1 click handler
 * with a FeatureItem for the feature item, popular features and product card; any other value
 * treats both fields as Function0 and passes them to runBoth.
 */
package com.sellara.calrolix.newFlow.dashboard.components;

import com.sellara.calrolix.newFlow.dashboard.model.FeatureItem;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FeatureActionThunk implements Function0 {
    /**
     * Typed only as Function, so the cast in invoke decides its arity; a wrong arity throws
     * ClassCastException.
     */
    public final Function callback;
    public final Object argument;
    // Selects which lambda body invoke runs.
    public final int variant;

    public FeatureActionThunk(Function callback, Object argument, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.argument = argument;
    }

    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return FeatureItemKt.dispatchFeatureClick((Function1) this.callback, (FeatureItem) this.argument);
            case 1:
                return PopularFeaturesContentKt.dispatchPopularFeatureClick((Function1) this.callback, (FeatureItem) this.argument);
            case 2:
                return ProductCardItemKt.invokeItemCallback((Function1) this.callback, (FeatureItem) this.argument);
            default:
                return FeatureItemKt$bounceClick$1.runBoth((Function0) this.callback, (Function0) this.argument);
        }
    }
}
