/*
 * Shows delivery addresses in the address selection dialog held in owner, one row per address.
 * Each row shows the user name and a comma-joined address, and gets two AddressClickListener
 * instances: mode 0 on the row container and mode 1 on the image. Both listener modes reach the
 * dialog through holder.adapter.owner, so that field needs to be set before rows are clicked. Item
 * identity and change detection come from the DiffUtil callback passed to the constructor.
 */
package app.shop.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.shop.address.AddressSelectionDialog;

import com.sellara.calrolix.R;
import com.sellara.calrolix.models.shop.ProductDeliveryAddress;

public final class AddressAdapter extends ListAdapter<ProductDeliveryAddress, AddressViewHolder> {
    public AddressSelectionDialog owner;

    public AddressAdapter(@NonNull DiffUtil.ItemCallback<ProductDeliveryAddress> diffCallback) {
        super(diffCallback);

    }

    @NonNull @Override
    public final AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; the view
        // holder then binds the children and throws if one is missing.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_address_layout, parent, false);
        return new AddressViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
        ProductDeliveryAddress deliveryAddress = getItem(position);

        String addressString;
        if (deliveryAddress.getUser_address_line_2().trim().equalsIgnoreCase("")) {
            addressString = deliveryAddress.getUser_address_line_1() + ", " + deliveryAddress.getUser_city() +
                    ", " + deliveryAddress.getUser_zipcode() + ", " +
                    deliveryAddress.getUser_state() + ", " + deliveryAddress.getUser_country();
        } else {
            addressString = deliveryAddress.getUser_address_line_1() + ", " + deliveryAddress.getUser_address_line_2() +
                    ", " + deliveryAddress.getUser_city() + ", " + deliveryAddress.getUser_zipcode() +
                    ", " + deliveryAddress.getUser_state() + ", " + deliveryAddress.getUser_country();
        }

        ((TextView) holder.binding.list).setText(deliveryAddress.getUserName());
        ((TextView) holder.binding.toolbar).setText(addressString);
        ((ConstraintLayout) holder.binding.appBar).setOnClickListener(new AddressClickListener(holder, deliveryAddress, 0));
        ((ImageView) holder.binding.title).setOnClickListener(new AddressClickListener(holder, deliveryAddress, 1));
    }
}
