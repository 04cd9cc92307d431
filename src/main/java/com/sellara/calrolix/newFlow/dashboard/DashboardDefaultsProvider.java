/*
 * Lets one Function0 class stand for four argument-less bridge actions, chosen by the
 * constructor's mode, and returns the chosen action's result.
 */
package com.sellara.calrolix.newFlow.dashboard;

import kotlin.jvm.functions.Function0;

// Runs one of the bridge's argument-less actions, chosen by mode.
public final class DashboardDefaultsProvider implements Function0 {
    public final int mode;

    public DashboardDefaultsProvider(final int n) {
        this.mode = n;
    }

    @Override
    public final Object invoke() {
        // The mode order does not follow the names: 1 calls onEmptyActionFour, and any mode other
        // than 0, 1 or 2 calls onEmptyActionTwo.
        switch (this.mode) {
            case 0: {
                return DashboardComposeBridgeKt.onEmptyActionOne();
            }
            case 1: {
                return DashboardComposeBridgeKt.onEmptyActionFour();
            }
            case 2: {
                return DashboardComposeBridgeKt.onEmptyActionThree();
            }
            default: {
                return DashboardComposeBridgeKt.onEmptyActionTwo();
            }
        }
    }
}
