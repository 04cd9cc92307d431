/*
 * Lookup table that turns c7.g_2 positions into switch case numbers: index 2 gives 1, index 6
 * gives 2, and any other index gives 0.
 */
package app.parcel8;

public abstract class PaymentStatusMap {
    public static final int[] $SwitchMap$c7$g_2;

    // Maps enum ordinals to switch case indices.
    static {
        int[] map = new int[c7.g_2.values().length];
        try {
            y3.c companion = c7.g_2.b;
            // A NoSuchFieldError leaves this slot at 0 instead of failing class setup.
            map[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            y3.c companion = c7.g_2.b;
            map[6] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$c7$g_2 = map;
    }
}
