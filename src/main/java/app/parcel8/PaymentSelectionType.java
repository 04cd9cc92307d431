/*
 * Marker interface with no methods, implemented by PaymentSelection.
 */
package app.parcel8;

public interface PaymentSelectionType {
}
