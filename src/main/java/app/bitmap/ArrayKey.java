/*
 * Identifies pooled arrays by element class and length: two keys are equal only when both match,
 * and the hash is size × 31 plus the class hash, or 0 for a null class. offer hands the key back
 * to the KeyPool that created it.
 */
package app.bitmap;

public final class ArrayKey implements PoolKey {
    public Class arrayClass;
    public final KeyPool pool;
    public int size;

    public ArrayKey(KeyPool keyPool) {
        this.pool = keyPool;
    }

    public final boolean equals(Object obj) {
        boolean matches = false;
        if (!(obj instanceof ArrayKey)) {
            return false;
        }
        ArrayKey arrayKey = (ArrayKey) obj;
        if (this.size == arrayKey.size && this.arrayClass == arrayKey.arrayClass) {
            matches = true;
        }
        return matches;
    }

    public final int hashCode() {
        return (this.size * 31) + (this.arrayClass != null ? this.arrayClass.hashCode() : 0);
    }

    public final void offer() {
        this.pool.release(this);
    }

    public final String toString() {
        return "Key{size=" + this.size + "array=" + this.arrayClass + "}";
    }
}
