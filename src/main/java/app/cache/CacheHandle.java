/*
 * Holds a bitmap cache together with the eviction listener stored as loader; both are fixed at
 * construction.
 */
package app.cache;

import app.firestore.CacheEvictionListener;

public final class CacheHandle {
    public final BitmapCache cache;
    public final CacheEvictionListener loader;

    public CacheHandle(BitmapCache bitmapCache, CacheEvictionListener loader) {
        this.cache = bitmapCache;
        this.loader = loader;
    }
}
