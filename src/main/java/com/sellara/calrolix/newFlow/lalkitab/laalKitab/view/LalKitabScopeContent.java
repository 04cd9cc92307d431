/*
 * Forwards invoke's single argument, together with one captured value, to one of three helpers
 * picked by kind. Kinds 0 and 1 receive a LazyListScope, and any other kind receives a Boolean.
 */
package com.sellara.calrolix.newFlow.lalkitab.laalKitab.view;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LalKitabScopeContent implements Function1 {
    public final Object captured;
    public final int kind;

    /**
     * The parameter order differs from the field order. captured must fit the kind's cast: a List
     * for 0, a y9.c for 1, and a MutableState for any other kind.
     */
    public LalKitabScopeContent(Object captured, int i) {
        this.kind = i;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return LalKitabDebtsContentKt.delegateLalkitabDebtsItems((List) this.captured, (LazyListScope) obj);
            case 1:
                return LalKitabIntroKt.addIntroItem((y9.c) this.captured, (LazyListScope) obj);
            default:
                return LalKitabRemediesContentKt.togglePlanetDropdown((MutableState) this.captured, (Boolean) obj);
        }
    }
}
