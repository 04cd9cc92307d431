/*
 * Adapts one Kotlin single-argument function class to two bridge calls. The mode fixed at
 * construction decides which call each invoke makes, and invoke returns that call's result.
 */
package com.sellara.calrolix.newFlow.dashboard;

import app.checkout.factories.ActionEventTertiary;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function1;

// Mode 0 passes an ActionEventTertiary to the bridge; other modes create the view model from CreationExtras.
public final class CreationExtrasMapper implements Function1 {
    public final int mode;

    public CreationExtrasMapper(final int n) {
        this.mode = n;
    }

    @Override
    public final Object invoke(final Object o) {
        // Any mode other than 0 takes the default branch. There the argument must be
        // CreationExtras, or the cast throws ClassCastException.
        switch (this.mode) {
            case 0:
                return DashboardComposeBridgeKt$DashboardComposableScreen$3$18$2$2.ignoreState((ActionEventTertiary) o);

            default:
                return DashboardComposeBridgeKt.createDashboardViewModel((CreationExtras) o);
        }
    }
}
