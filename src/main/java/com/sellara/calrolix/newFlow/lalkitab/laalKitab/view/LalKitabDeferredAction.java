/*
 * Defers one of three Lal Kitab screen actions as a no-argument function. The constructor stores a
 * kind and two untyped values. invoke casts the values to the types the chosen branch needs and
 * returns whatever that static helper returns.
 */
package com.sellara.calrolix.newFlow.lalkitab.laalKitab.view;

import Pb.H_2;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import com.sellara.calrolix.newFlow.lalkitab.laalKitab.LalKitabViewModel;

import kotlin.jvm.functions.Function0;

public final class LalKitabDeferredAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Nothing is checked here. If first or second do not match the casts in kind's branch, the
     * ClassCastException appears only when invoke runs.
     */
    public LalKitabDeferredAction(int i, Object obj, Object other) {
        this.kind = i;
        this.first = obj;
        this.second = other;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LalKitabRemediesContentKt$LalKitabRemediesContent$1$2$1$1.selectPlanet((LalKitabViewModel) this.first, (String) this.second);
            case 1:
                return LalKitabKt.onProfileBackPressed((NavHostController) this.first, (MutableState) this.second);
            default:
                return LalKitabKt.expandProfileSheet((H_2) this.first, (SheetState) this.second);
        }
    }
}
