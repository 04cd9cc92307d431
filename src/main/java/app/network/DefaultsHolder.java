/*
 * Exposes the shared PaymentElementDefaults singleton as an implicitly public static final
 * constant.
 */
package app.network;

public interface DefaultsHolder {
    PaymentElementDefaults defaults = PaymentElementDefaults.INSTANCE;
}
