/*
 * Declares a single no-argument callback, productAddedInCart, for implementers.
 */
package app.shop.address;

public interface CartListener
{
    void productAddedInCart();
}
