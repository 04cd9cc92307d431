/*
 * Gives DiffUtil its identity and content checks for ProductDeliveryAddress list entries.
 */
package obnovex;

import androidx.recyclerview.widget.DiffUtil;

import com.sellara.calrolix.models.shop.ProductDeliveryAddress;

public final class ProductDeliveryAddressDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        ProductDeliveryAddress productDeliveryAddress = (ProductDeliveryAddress) oldItem;
        ProductDeliveryAddress productDeliveryAddress1 = (ProductDeliveryAddress) newItem;
        // Content sameness is decided by comparing the ids with ==.
        return productDeliveryAddress.getId() == productDeliveryAddress1.getId();
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Identity is full equals, so two addresses differing in any field compared by equals
        // count as different items.
        return ((ProductDeliveryAddress) oldItem).equals((ProductDeliveryAddress) newItem);
    }
}
