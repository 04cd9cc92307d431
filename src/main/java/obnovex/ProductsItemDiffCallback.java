package obnovex;

import androidx.recyclerview.widget.DiffUtil;

import com.sellara.calrolix.models.shop.ProductsItem;

public final class ProductsItemDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj1) {
        ProductsItem productsItem = (ProductsItem) obj;
        ProductsItem productsItem1 = (ProductsItem) obj1;
        // Product ids match regardless of letter case. A null product id on the first item throws
        // NullPointerException here.
        return productsItem.getProductId().equalsIgnoreCase(productsItem1.getProductId());
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj1) {
        return ((ProductsItem) obj).equals((ProductsItem) obj1);
    }
}
