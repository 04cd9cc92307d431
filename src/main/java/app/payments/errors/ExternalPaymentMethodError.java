/*
 * Singleton payment error with the code externalPaymentMethodError and null details. Any instance
 * of the class equals any other, and all share one fixed hash, so comparisons by value and by
 * identity agree.
 */
package app.payments.errors;

public final class ExternalPaymentMethodError extends PaymentError {
   public static final ExternalPaymentMethodError INSTANCE = new ExternalPaymentMethodError();
   public String getCode() {
      return "externalPaymentMethodError";
   }

   public String getDetails() {
      return null;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      return !(other instanceof ExternalPaymentMethodError) ? false : true;
   }

   public int hashCode() {
      return -1706746466;
   }

   @Override
   public String toString() {
      return "ExternalPaymentMethod";
   }
}
