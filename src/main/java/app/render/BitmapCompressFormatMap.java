/*
 * Builds a lookup table that maps each Bitmap.CompressFormat ordinal to a small case number, so
 * that code can switch on a format.
 */
package app.render;

import android.graphics.Bitmap;

public abstract class BitmapCompressFormatMap {
    // Maps each CompressFormat ordinal to its switch case number
    public static final int[] $SwitchMap$android$graphics$Bitmap$CompressFormat;

    static {
        // Sized to the runtime enum, so every ordinal fits. Formats not listed here keep the
        // default 0.
        int[] cases = new int[Bitmap.CompressFormat.values().length];
        // Each assignment is guarded, so a constant missing from the runtime enum leaves its slot
        // at 0 instead of failing class initialization.
        try {
            cases[Bitmap.CompressFormat.JPEG.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            cases[Bitmap.CompressFormat.PNG.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            cases[Bitmap.CompressFormat.WEBP.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$android$graphics$Bitmap$CompressFormat = cases;
    }
}
