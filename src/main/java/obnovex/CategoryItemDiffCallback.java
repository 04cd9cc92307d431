package obnovex;

import androidx.recyclerview.widget.DiffUtil;

import com.sellara.calrolix.models.shop.CategoryItem;

/**
 * DiffUtil callback for CategoryItem lists. Every element must be a CategoryItem, or the casts
 * throw ClassCastException.
 */
public final class CategoryItemDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj1) {
        CategoryItem categoryItem = (CategoryItem) obj;
        CategoryItem categoryItem1 = (CategoryItem) obj1;
        return categoryItem.getId() == categoryItem1.getId();
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj1) {
        return ((CategoryItem) obj).equals((CategoryItem) obj1);
    }
}
