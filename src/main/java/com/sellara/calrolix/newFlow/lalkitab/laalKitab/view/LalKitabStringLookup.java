/*
 * Maps a String through one of two static helpers: ignorePlanet for kind 0, truncateToTwoLetters
 * for any other kind. It captures nothing, so instances differ only in kind.
 */
package com.sellara.calrolix.newFlow.lalkitab.laalKitab.view;

import kotlin.jvm.functions.Function1;

public final class LalKitabStringLookup implements Function1 {
    public final int kind;

    public LalKitabStringLookup(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return LalKitabRemediesContentKt$PlanetDropdown$2.ignorePlanet((String) obj);
            default:
                return LalKitabHouseContentKt.truncateToTwoLetters((String) obj);
        }
    }
}
