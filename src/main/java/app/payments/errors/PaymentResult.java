/*
 * Payment outcome contract exposing a status string for each result.
 */
package app.payments.errors;

public interface PaymentResult {
   String getStatus();
}
