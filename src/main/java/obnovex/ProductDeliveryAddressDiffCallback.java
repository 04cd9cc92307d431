package obnovex;

import androidx.recyclerview.widget.DiffUtil;

import com.sellara.calrolix.models.shop.ProductDeliveryAddress;

/**
 * DiffUtil callback for delivery address lists. Both arguments must be ProductDeliveryAddress
 * instances, or the casts throw ClassCastException while diffing.
 */
public final class ProductDeliveryAddressDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj1) {
        ProductDeliveryAddress productDeliveryAddress = (ProductDeliveryAddress) obj;
        ProductDeliveryAddress productDeliveryAddress1 = (ProductDeliveryAddress) obj1;
        return productDeliveryAddress.getId() == productDeliveryAddress1.getId();
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj1) {
        return ((ProductDeliveryAddress) obj).equals((ProductDeliveryAddress) obj1);
    }
}
