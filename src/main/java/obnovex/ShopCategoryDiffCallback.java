package obnovex;

import androidx.recyclerview.widget.DiffUtil;

import com.sellara.calrolix.models.shop.ShopCategoryModel;

public final class ShopCategoryDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj1) {
        return ((ShopCategoryModel) obj).equals((ShopCategoryModel) obj1);
    }

    /**
     * Rows are the same category when their category ids match. DiffUtil calls areContentsTheSame,
     * which uses equals, only for such pairs.
     */
    @Override
    public final boolean areItemsTheSame(Object obj, Object obj1) {
        ShopCategoryModel shopCategoryModel = (ShopCategoryModel) obj;
        ShopCategoryModel shopCategoryModel1 = (ShopCategoryModel) obj1;
        return shopCategoryModel.getCategoryId() == shopCategoryModel1.getCategoryId();
    }
}
