/*
 * Reads one field of the PaymentSettings held by an ActivityLauncher, fresh on each invoke: index
 * 0 yields publishableKey and any other index yields accountId.
 */
package app.di;

import kotlin.jvm.functions.Function0;

import app.launcher.ActivityLauncher;
import app.payment.PaymentSettings;

public final class FieldSupplier implements Function0 {
    public final ActivityLauncher provider;
    public final int index;

    public FieldSupplier(ActivityLauncher provider, int i) {
        this.index = i;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // The launcher's value must be a PaymentSettings, or this cast throws
                // ClassCastException.
                return ((PaymentSettings) provider.get()).publishableKey;
            default:
                return ((PaymentSettings) provider.get()).accountId;
        }
    }
}
