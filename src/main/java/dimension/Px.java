/*
 * Fixed pixel dimension that must be positive: new Px(24) equals any other Px(24), hashes to 24
 * and prints "24", while zero or a negative value throws IllegalArgumentException.
 */
package dimension;

import size.Dimension;

public final class Px extends Dimension {
    public final int px;

    public Px(int px) {
        this.px = px;
        boolean positive = px > 0;
        if (!positive) {
            throw new IllegalArgumentException("px must be > 0.");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Px) {
                return this.px == ((Px) obj).px;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.px;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.px);
    }
}
