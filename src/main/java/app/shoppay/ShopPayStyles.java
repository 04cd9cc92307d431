/*
 * Holds a shared accent color, built once at class load by ColorKt.Color from a packed ARGB long.
 */
package app.shoppay;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.unit.Dp;

public abstract class ShopPayStyles {
    public static final long accentColor;

    static {
        long Color = ColorKt.Color(4283708395L);
        accentColor = Color;
        Dp.constructor_impl(10);
        Dp.constructor_impl(25);
    }
}
