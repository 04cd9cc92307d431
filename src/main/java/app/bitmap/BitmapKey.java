/*
 * Identifies pooled bitmaps by size and Bitmap.Config. Two keys are equal when their sizes match
 * and LoadingState.areEqual accepts their configs, and offer gives the key back to the KeyPool
 * that created it.
 */
package app.bitmap;

import app.loading.LoadingState;

import android.graphics.Bitmap;

public final class BitmapKey implements PoolKey {
    public Bitmap.Config config;
    public final KeyPool pool;
    public int size;

    public BitmapKey(KeyPool keyPool) {
        this.pool = keyPool;
    }

    public final boolean equals(Object obj) {
        boolean matches = false;
        if (!(obj instanceof BitmapKey)) {
            return false;
        }
        BitmapKey bitmapKey = (BitmapKey) obj;
        if (this.size == bitmapKey.size && LoadingState.areEqual(this.config, bitmapKey.config)) {
            matches = true;
        }
        return matches;
    }

    /**
     * Mirrors equality: size × 31 plus the config hash, with a null config adding 0, so size 100
     * with no config hashes to 3100.
     */
    public final int hashCode() {
        int configHash;
        int result;
        int base = this.size * 31;
        Bitmap.Config current = this.config;
        if (current != null) {
            configHash = current.hashCode();
        } else {
            configHash = 0;
        }
        result = base + configHash;
        return result;
    }

    public final void offer() {
        this.pool.release(this);
    }

    public final String toString() {
        return BaseDialog.describe(this.size, this.config);
    }
}
