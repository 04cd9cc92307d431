package obnovex;

import androidx.recyclerview.widget.DiffUtil;

import com.sellara.calrolix.models.shop.ShopProductDetailsApi;

/**
 * DiffUtil callback for ShopProductDetailsApi lists. Both arguments are cast unchecked, so every
 * list element must be of that type.
 */
public final class ShopProductDetailsDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj1) {
        ShopProductDetailsApi shopProductDetailsApi = (ShopProductDetailsApi) obj;
        ShopProductDetailsApi shopProductDetailsApi1 = (ShopProductDetailsApi) obj1;
        return shopProductDetailsApi.equals(shopProductDetailsApi1);
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj1) {
        return ((ShopProductDetailsApi) obj).getId() == ((ShopProductDetailsApi) obj1).getId();
    }
}
