/*
 * Gives DiffUtil its identity and content checks for ShopProductDetailsApi entries.
 */
package obnovex;

import androidx.recyclerview.widget.DiffUtil;

import com.sellara.calrolix.models.shop.ShopProductDetailsApi;

public final class ShopProductDetailsDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        ShopProductDetailsApi shopProductDetailsApi = (ShopProductDetailsApi) oldItem;
        ShopProductDetailsApi shopProductDetailsApi1 = (ShopProductDetailsApi) newItem;
        // Called only after areItemsTheSame returns true; a false here makes DiffUtil treat the
        // entry as changed rather than moved.
        return shopProductDetailsApi.equals(shopProductDetailsApi1);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Identity is the id alone, compared with ==, so an entry whose fields changed but whose
        // id did not counts as the same item.
        return ((ShopProductDetailsApi) oldItem).getId() == ((ShopProductDetailsApi) newItem).getId();
    }
}
