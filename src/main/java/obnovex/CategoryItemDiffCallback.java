/*
 * Tells RecyclerView's DiffUtil how to compare two CategoryItem entries when a list updates.
 */
package obnovex;

import androidx.recyclerview.widget.DiffUtil;

import com.sellara.calrolix.models.shop.CategoryItem;

public final class CategoryItemDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        // Both arguments are cast unchecked, so a non-CategoryItem element throws
        // ClassCastException.
        CategoryItem categoryItem = (CategoryItem) oldItem;
        CategoryItem categoryItem1 = (CategoryItem) newItem;
        return categoryItem.getId() == categoryItem1.getId();
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        // DiffUtil calls this first and asks areContentsTheSame only when it returns true; here
        // identity is full equals.
        return ((CategoryItem) oldItem).equals((CategoryItem) newItem);
    }
}
