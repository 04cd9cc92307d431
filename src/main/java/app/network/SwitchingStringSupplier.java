/*
 * Wraps a Function0 as a config provider whose get() invokes it and casts the result to String.
 */
package app.network;

import kotlin.jvm.functions.Function0;

public final class SwitchingStringSupplier implements provider.ConfigProvider {
    public final Function0 supplier;
    public final int type;

    public SwitchingStringSupplier(Function0 supplier, int type) {
        this.type = type;
        this.supplier = supplier;
    }

    @Override
    public final Object get() {
        // Every type, including an unknown one, takes the same path; a non-String result throws
        // ClassCastException, while null passes through.
        switch (this.type) {
            case 0:
                return (String) this.supplier.invoke();
            case 1:
                return (String) this.supplier.invoke();
            case 2:
                return (String) this.supplier.invoke();
            default:
                return (String) this.supplier.invoke();
        }
    }
}
