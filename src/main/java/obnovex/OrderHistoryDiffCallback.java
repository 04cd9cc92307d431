/*
 * Compares OrderHistoryModel entries for DiffUtil during list updates.
 */
package obnovex;

import androidx.recyclerview.widget.DiffUtil;

import com.sellara.calrolix.models.shop.OrderHistoryModel;

public final class OrderHistoryDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        OrderHistoryModel orderHistoryModel = (OrderHistoryModel) oldItem;
        OrderHistoryModel orderHistoryModel1 = (OrderHistoryModel) newItem;
        // Contents count as equal when the two ids are identical under ==.
        return orderHistoryModel.getId() == orderHistoryModel1.getId();
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Item identity uses equals on the whole model; DiffUtil consults contents only after this
        // returns true.
        return ((OrderHistoryModel) oldItem).equals((OrderHistoryModel) newItem);
    }
}
