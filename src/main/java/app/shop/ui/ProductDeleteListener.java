/*
 * Declares one callback that receives the long ID of a product to delete.
 */
package app.shop.ui;

public interface ProductDeleteListener {
    void deleteProduct(long id);
}
