/*
 * A shape-path callback that takes a Path, a Size and a LayoutDirection and delegates, with the
 * captured Density, to one of two ChattingScreen path builders. Variant 0 uses buildShapePath, and
 * any other value uses buildAlternateShapePath.
 */
package com.sellara.calrolix.chatFirestore.astroChat;

import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function3;

public final class ChattingPathDrawer implements Function3 {
    public final int variant;
    public final Density density;

    public ChattingPathDrawer(Density density, int i) {
        this.variant = i;
        this.density = density;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.variant;
        return i != 0 ? ChattingScreen.buildAlternateShapePath(this.density, (Path) obj, (Size) obj2, (LayoutDirection) obj3) : ChattingScreen.buildShapePath(this.density, (Path) obj, (Size) obj2, (LayoutDirection) obj3);
    }
}
