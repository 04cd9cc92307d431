/*
 * Precomputes an int array indexed by StripeIntent.Usage position, holding case numbers 1 to 3 in
 * its first three slots, for switch statements over that enum.
 */
package app.media.parcel;

import com.stripe.android.model.StripeIntent;

import enums.EntryList;

public abstract class StripeUsageSwitchMap {
    public static final int[] $SwitchMap$com$stripe$android$model$StripeIntent$Usage;

    // Each slot is only filled when the usage entries can still be read.
    static {
        int[] mapping = new int[StripeIntent.Usage.values().length];
        try {
            EntryList entries = StripeIntent.Usage.b;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EntryList entries = StripeIntent.Usage.b;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            EntryList entries = StripeIntent.Usage.b;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        // Any slot beyond the first three keeps Java's default of 0.
        $SwitchMap$com$stripe$android$model$StripeIntent$Usage = mapping;
    }
}
