/*
 * Eagerly created singleton whose default flow is set once in the static initializer to
 * ExpandableSectionRecompose.PaymentElement.
 */
package app.network;

public final class PaymentElementDefaults {
    public static final PaymentElementDefaults INSTANCE;
    public static final ExpandableSectionRecompose defaultFlow;

    static {
        PaymentElementDefaults obj = new PaymentElementDefaults();
        INSTANCE = obj;
        defaultFlow = ExpandableSectionRecompose.PaymentElement;
    }
}
