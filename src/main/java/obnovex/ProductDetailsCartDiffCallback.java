/*
 * Compares ProductDetailsCart entries for DiffUtil when a cart list changes.
 */
package obnovex;

import androidx.recyclerview.widget.DiffUtil;

import com.sellara.calrolix.models.shop.ProductDetailsCart;

public final class ProductDetailsCartDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        ProductDetailsCart productDetailsCart = (ProductDetailsCart) oldItem;
        ProductDetailsCart productDetailsCart1 = (ProductDetailsCart) newItem;
        // Content equality reduces to the two ids matching under ==.
        return productDetailsCart.getId() == productDetailsCart1.getId();
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Identity check via equals; DiffUtil calls areContentsTheSame only for pairs where this
        // returns true.
        return ((ProductDetailsCart) oldItem).equals((ProductDetailsCart) newItem);
    }
}
