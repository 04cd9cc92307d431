package obnovex;

import androidx.recyclerview.widget.DiffUtil;

import com.sellara.calrolix.models.shop.OrderHistoryModel;

/**
 * DiffUtil callback for OrderHistoryModel lists. Both arguments are cast unchecked, so a list
 * holding any other type fails with ClassCastException.
 */
public final class OrderHistoryDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj1) {
        OrderHistoryModel orderHistoryModel = (OrderHistoryModel) obj;
        OrderHistoryModel orderHistoryModel1 = (OrderHistoryModel) obj1;
        return orderHistoryModel.getId() == orderHistoryModel1.getId();
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj1) {
        return ((OrderHistoryModel) obj).equals((OrderHistoryModel) obj1);
    }
}
