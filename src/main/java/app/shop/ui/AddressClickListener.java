/*
 * Handles clicks on an address row. Mode 0 picks the address: it sends the address ID to the
 * dialog's listener as a billing or shipping choice and then dismisses the dialog. Mode 1, or any
 * other value, opens a popup menu whose item clicks go to AddressMenuItemListener.
 */
package app.shop.ui;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import app.shop.address.AddressSelectionDialog;

import com.sellara.calrolix.R;
import com.sellara.calrolix.models.shop.ProductDeliveryAddress;
import com.sellara.calrolix.service.AnalyticsApplication;

public final class AddressClickListener implements View.OnClickListener {
    public final AddressViewHolder owner;
    public final ProductDeliveryAddress address;
    public final int mode;

    public AddressClickListener(AddressViewHolder owner, ProductDeliveryAddress address, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.address = address;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                AddressSelectionDialog dialog = owner.adapter.owner;
                long addressId = address.getId();
                // The dialog's billingAddress flag decides which listener callback receives the
                // ID, and the dialog closes after either one.
                if (dialog.billingAddress)
                    dialog.listener.getBillingAddress(addressId);
                else dialog.listener.getShippingAddress(addressId);
                dialog.dismiss();
                break;
            default:
                AddressAdapter adapter = owner.adapter;
                // The popup is built with the application context and anchored to the clicked
                // view. Its items are handled by AddressMenuItemListener, and its dismiss listener
                // does nothing.
                PopupMenu addressMenu = new PopupMenu(AnalyticsApplication.appContext, view);
                MenuInflater menuInflater = addressMenu.getMenuInflater();
                menuInflater.inflate(R.menu.address_menu, addressMenu.getMenu());
                addressMenu.setOnMenuItemClickListener(new AddressMenuItemListener(adapter, address));
                addressMenu.setOnDismissListener(new EmptyMenuDismissListener());
                addressMenu.show();
        }
    }
}
