/*
 * Creates keys bound to this pool: kind 0 gives ArrayKey and any other kind gives BitmapKey, so a
 * key's offer returns it here.
 */
package app.bitmap;

import app.pool.BasePool;

public final class KeyPool extends BasePool {
    public final int kind;

    public KeyPool(int kind) {
        super(4);
        this.kind = kind;
    }

    public final PoolKey createKey() {
        switch (this.kind) {
            case 0:
                return new ArrayKey(this);
            default:
                return new BitmapKey(this);
        }
    }
}
