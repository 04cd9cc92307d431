/*
 * Single shared Dimension instance with no value of its own, printed as Dimension.Undefined.
 */
package dimension;

import size.Dimension;

public final class Undefined extends Dimension {
    public static final Undefined INSTANCE = new Undefined();

    @Override
    public final String toString() {
        return "Dimension.Undefined";
    }
}
