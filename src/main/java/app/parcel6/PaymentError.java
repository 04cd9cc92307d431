/*
 * Base for payment errors: a checked Throwable that must supply a string code.
 */
package app.parcel6;

public abstract class PaymentError extends Throwable {
   public abstract String getCode();
}
