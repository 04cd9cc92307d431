/*
 * Binds a Context and one payload into a Function0, so a click can later run a bridge action that
 * needs no arguments. Each constructor stores a payload whose type matches the branch its mode
 * selects. invoke returns the chosen bridge call's result.
 */
package com.sellara.calrolix.newFlow.dashboard;

import android.content.Context;

import com.sellara.calrolix.newFlow.dashboard.model.FeatureItem;
import com.sellara.calrolix.newFlow.dashboard.model.HomeSection;

import kotlin.jvm.functions.Function0;

// Runs a section action (modes 0-2) or a feature click (the FeatureItem constructor sets mode 3).
public final class DashboardSectionLoader implements Function0 {
    public final int mode;
    /**
     * Typed Object because it holds either a HomeSection or a FeatureItem. invoke casts it
     * according to mode.
     */
    public final Object payload;
    public final Context context;

    /**
     * The caller must pass 0, 1 or 2 here. Any other value sends the HomeSection to the
     * FeatureItem branch, where the cast throws ClassCastException.
     */
    public DashboardSectionLoader(final Context context, final HomeSection section, final int mode) {
        this.mode = mode;
        this.context = context;
        this.payload = section;
    }

    public DashboardSectionLoader(final Context context, final FeatureItem feature) {
        this.mode = 3;
        this.payload = feature;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                return DashboardComposeBridgeKt.onSectionTapped(this.context, (HomeSection) this.payload);
            }
            case 1: {
                return DashboardComposeBridgeKt.onSectionOpened(this.context, (HomeSection) this.payload);
            }
            case 2: {
                return DashboardComposeBridgeKt.onSectionClicked(this.context, (HomeSection) this.payload);
            }
            default: {
                return DashboardComposeBridgeKt$DashboardComposableScreen$3$18$2.handleFeatureClick(this.context, (FeatureItem) this.payload);
            }
        }
    }
}
