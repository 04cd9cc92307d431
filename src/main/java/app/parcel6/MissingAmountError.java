/*
 * Single shared payment error whose code and message are fixed constants, the message saying a
 * PaymentIntent needs amount and currency.
 */
package app.parcel6;

public final class MissingAmountError extends PaymentError {
   public static final MissingAmountError INSTANCE = new MissingAmountError();
   public static final String CODE = "missingAmountOrCurrency";
   public static final String MESSAGE = "PaymentIntent must contain amount and currency.";

   @Override
   public String getCode() { return CODE; }

   @Override
   public String getMessage() { return MESSAGE; }
}
