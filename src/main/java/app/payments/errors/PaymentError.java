/*
 * Throwable base for payment errors, each giving a code and details.
 */
package app.payments.errors;

public abstract class PaymentError extends Throwable {
   public abstract String getCode();

   public abstract String getDetails();
}
