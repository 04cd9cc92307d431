/*
 * Host-side callbacks for picking a shipping or billing address, or deleting one, each by its long
 * id.
 */
package app.shop.address;

public interface AddressCallback {

    void getShippingAddress(long id);

    void getBillingAddress(long id);

    void deleteData(long id);
}
