package com.sellara.calrolix.newFlow.naamJapCounter;

import Pb.H_2;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.Density;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The argument type depends on kind: a String for 0, a LazyListScope for 1, LayoutCoordinates for
 * 2 and a GraphicsLayerScope for anything else. First and second must be stored for that same
 * branch.
 */
public final class NaamJapLayoutHandler implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public NaamJapLayoutHandler(int i, Object obj, Object other) {
        this.kind = i;
        this.first = obj;
        this.second = other;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return NaamJap$onCreate$1$1$3.renameJaap((H_2) this.first, (NaamJap) this.second, (String) obj);
            case 1:
                return NaamJapKt$HistoryBottomSheet$1.addHistoryItems((List) this.first, (List) this.second, (LazyListScope) obj);
            case 2:
                return NaamJap.updateDpFromCoordinates((Density) this.first, (MutableState) this.second, (LayoutCoordinates) obj);
            default:
                return NaamJapKt.applyTapTextLayer((NaamJap.TapText) this.first, (Animatable) this.second, (GraphicsLayerScope) obj);
        }
    }
}
