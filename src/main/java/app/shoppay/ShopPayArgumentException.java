/*
 * An IllegalArgumentException subtype that only forwards its message to the superclass.
 */
package app.shoppay;

public final class ShopPayArgumentException extends IllegalArgumentException {
    public ShopPayArgumentException(String str) {
        super(str);
    }
}
