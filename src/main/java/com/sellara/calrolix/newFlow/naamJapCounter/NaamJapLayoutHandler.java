/*
 * One-argument callbacks for the counter screen: adding a typed chant, filling the history list,
 * passing layout coordinates to updateDpFromCoordinates, and placing a floating tap label. The two
 * captured values are cast according to kind, and every branch returns Unit.
 */
package com.sellara.calrolix.newFlow.naamJapCounter;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.Density;

import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;

public final class NaamJapLayoutHandler implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public NaamJapLayoutHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The add-chant dialog's confirm: the typed name
                NaamJapContent.addChant((CoroutineScope) this.first, (NaamJap) this.second, (String) obj);
                return Unit.INSTANCE;
            case 1:
                // The LazyListScope comes from invoke's argument and goes first, followed by the
                // two stored Lists in field order.
                NaamJapKt.addHistoryItems((LazyListScope) obj, (List) this.first, (List) this.second);
                return Unit.INSTANCE;
            case 2:
                NaamJap.updateDpFromCoordinates((Density) this.first, (MutableState) this.second, (LayoutCoordinates) obj);
                return Unit.INSTANCE;
            default:
                // FloatingRamText's layer: 50px left of the tap, rising 200px while it fades out and
                // grows to 1.2 times its size.
                NaamJap.TapText tap = (NaamJap.TapText) this.first;
                // progress is read from the Animatable each time this branch runs, so every call
                // places the label for the animation's current value.
                float progress = ((Number) ((Animatable) this.second).getValue()).floatValue();
                GraphicsLayerScope layer = (GraphicsLayerScope) obj;
                layer.setTranslationX(tap.getX() - (100f / 2));
                // At progress 0.5, translationY is y minus 100, alpha is 0.5 and both scales are
                // 1.1. At progress 0 the label sits at x minus 50 and y, fully opaque and
                // unscaled.
                layer.setTranslationY(tap.getY() - (progress * 200f));
                layer.setAlpha(1f - progress);
                layer.setScaleX(1f + (progress * 0.2f));
                layer.setScaleY(1f + (progress * 0.2f));
                return Unit.INSTANCE;
        }
    }
}
