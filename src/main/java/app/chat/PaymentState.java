/*
 * Abstract type exposing a payment selection and an enabled flag, both left for subclasses to
 * supply.
 */
package app.chat;

public abstract class PaymentState {
    public abstract PaymentSelection getSelection();

    public abstract boolean isEnabled();
}
