/*
 * Lets DiffUtil compare ProductsItem entries when a product list changes.
 */
package obnovex;

import androidx.recyclerview.widget.DiffUtil;

import com.sellara.calrolix.models.shop.ProductsItem;

public final class ProductsItemDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        ProductsItem productsItem = (ProductsItem) oldItem;
        ProductsItem productsItem1 = (ProductsItem) newItem;
        // Ids are compared ignoring case, so "AB" and "ab" match; a null id on the old item throws
        // NullPointerException.
        return productsItem.getProductId().equalsIgnoreCase(productsItem1.getProductId());
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Identity uses equals on the whole item.
        return ((ProductsItem) oldItem).equals((ProductsItem) newItem);
    }
}
