/*
 * Compares ShopCategoryModel entries for DiffUtil during list updates.
 */
package obnovex;

import androidx.recyclerview.widget.DiffUtil;

import com.sellara.calrolix.models.shop.ShopCategoryModel;

public final class ShopCategoryDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        // Called only for pairs already judged the same item; contents match when the models are
        // equal by equals.
        return ((ShopCategoryModel) oldItem).equals((ShopCategoryModel) newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        ShopCategoryModel shopCategoryModel = (ShopCategoryModel) oldItem;
        ShopCategoryModel shopCategoryModel1 = (ShopCategoryModel) newItem;
        // Two entries are the same item when their category ids are identical under ==, regardless
        // of their other fields.
        return shopCategoryModel.getCategoryId() == shopCategoryModel1.getCategoryId();
    }
}
