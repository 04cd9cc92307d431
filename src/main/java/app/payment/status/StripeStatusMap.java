/*
 * Lookup table that turns StripeIntent.Status positions into switch case numbers 1 to 7; any
 * position without an entry reads 0.
 */
package app.payment.status;

import com.stripe.android.model.StripeIntent;

public abstract class StripeStatusMap {
    public static final int[] $SwitchMap$com$stripe$android$model$StripeIntent$Status;

    // Maps status ordinals to switch case indices.
    static {
        // Sized from values(), so it spans every status the linked library defines.
        int[] map = new int[StripeIntent.Status.values().length];
        try {
            Q2.f_2 companion = StripeIntent.Status.b;
            // The order is not sequential: position 0 maps to 1 and position 5 to 2, then
            // positions 1 to 4 map to 3 to 6, and position 6 to 7.
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        // Each write has its own try, so a failed lookup zeroes only its own slot.
        try {
            Q2.f_2 companion = StripeIntent.Status.b;
            map[5] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            Q2.f_2 companion = StripeIntent.Status.b;
            map[1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            Q2.f_2 companion = StripeIntent.Status.b;
            map[2] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            Q2.f_2 companion = StripeIntent.Status.b;
            map[3] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            Q2.f_2 companion = StripeIntent.Status.b;
            map[4] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            Q2.f_2 companion = StripeIntent.Status.b;
            map[6] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$stripe$android$model$StripeIntent$Status = map;
    }
}
