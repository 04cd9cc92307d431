/*
 * Receives the long id of an address chosen for shipping or for billing.
 */
package app.shop.address;

public interface ShippingAddressListener {
    void getShippingAddress(long id);

    void getBillingAddress(long id);
}
