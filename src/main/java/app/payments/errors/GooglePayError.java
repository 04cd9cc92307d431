/*
 * Payment error that wraps a numeric Google Pay error code. The number is turned into text once,
 * at construction, and that text serves both as the details and as the suffix of the code string.
 * Equality and hashing use only the integer.
 */
package app.payments.errors;

import app.util.StringUtils;

public final class GooglePayError extends PaymentError {
   public final int errorCode;
   public final String errorCodeText;

   public GooglePayError(int errorCode) {
      this.errorCode = errorCode;
      // Cached so that getCode and getDetails reuse one string; for example, 8 gives details "8"
      // and code googlePay_8.
      this.errorCodeText = String.valueOf(errorCode);
   }

   public String getCode() {
      return StringUtils.concat("googlePay_", this.errorCodeText);
   }

   public String getDetails() {
      return this.errorCodeText;
   }

   @Override
   public String toString() {
      return androidx.compose.animation.c.q(errorCode, "GooglePay(errorCodeInt=", ")");
   }

   public int hashCode() {
      return Integer.hashCode(this.errorCode);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      return !(other instanceof GooglePayError) ? false : this.errorCode == ((GooglePayError)other).errorCode;
   }
}
