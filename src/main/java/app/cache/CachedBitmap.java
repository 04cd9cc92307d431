/*
 * Immutable value held by the bitmap LRU cache: the bitmap, its metadata map, and the size it
 * counts against the cache limit.
 */
package app.cache;

import android.graphics.Bitmap;

import java.util.Map;

public final class CachedBitmap {
    public final Bitmap bitmap;
    public final Map metadata;
    public final int size;

    public CachedBitmap(Bitmap bitmap, Map metadata, int size) {
        this.bitmap = bitmap;
        this.metadata = metadata;
        this.size = size;
    }
}
