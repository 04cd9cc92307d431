/*
 * Passes the same stored MutableState to one of five static helpers picked by kind and returns
 * that helper's result. Every kind from 4 upward reaches collapseDropdown.
 */
package com.sellara.calrolix.newFlow.lalkitab.laalKitab.view;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class LalKitabStateToggle implements Function0 {
    public final int kind;
    public final MutableState state;

    /**
     * Any kind outside 0 to 3, negative values included, falls to the default branch rather than
     * failing.
     */
    public LalKitabStateToggle(MutableState state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LalKitabDebtsContentKt$DebtCard$1.toggleIndicationsState(this.state);
            case 1:
                return LalKitabDebtsContentKt$DebtCard$1.toggleEventsState(this.state);
            case 2:
                return LalKitabRemediesContentKt$LalKitabDetailCard$1.toggleDescription(this.state);
            case 3:
                return LalKitabRemediesContentKt$LalKitabDetailCard$1.toggleRemedies(this.state);
            default:
                return LalKitabRemediesContentKt$PlanetDropdown$2.collapseDropdown(this.state);
        }
    }
}
