/*
 * Singleton successful payment result with status "success". Equality is by type alone, and the
 * fixed hash stays consistent with that equality.
 */
package app.payments.errors;

public final class PaymentSuccess implements PaymentResult {
   public static final PaymentSuccess INSTANCE = new PaymentSuccess();
   public String getStatus() {
      return "success";
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      return !(other instanceof PaymentSuccess) ? false : true;
   }

   public int hashCode() {
      return 1616357393;
   }


   @Override
   public String toString() {
      return "Success";
   }
}
