/*
 * Builds once, when the class loads, an int table indexed by PaymentMethodType ordinal. Two fixed
 * slots get the case labels 1 and 2, and every other slot stays 0.
 */
package app.payment.processing;

import model.PaymentMethodType;
import model.PaymentMethodTypeCompanion;

// Ordinal lookup table for switches over PaymentMethodType.
public abstract class ActionSwitchMap {
    public static final int[] $SwitchMap$model$PaymentMethodType;

    static {
        int[] mapping = new int[PaymentMethodType.values().length];
        // Each write has its own try block, so a NoSuchFieldError skips only that label and leaves
        // its slot at 0. A switch treats 0 as no matching case.
        try {
            PaymentMethodTypeCompanion companion = PaymentMethodType.Companion;
            mapping[32] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PaymentMethodTypeCompanion companion = PaymentMethodType.Companion;
            mapping[5] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$PaymentMethodType = mapping;
    }
}
