/*
 * Acts on the popup menu for one address row. Edit opens an AddressFormFragment for the address ID
 * inside the selection dialog and passes the dialog's billing flag. Delete reads the stored
 * address by ID, removes it through a blocking database write, and then reports the ID to the
 * dialog's listener. Both actions ask the dialog to refresh its list, and every item, matched or
 * not, reports the click as handled.
 */
package app.shop.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.room.util.DBUtil;

import app.component.CartDao;
import app.component.DatabaseAction;
import app.shop.address.AddressFormFragment;
import app.shop.address.AddressSelectionDialog;

import com.sellara.calrolix.R;
import com.sellara.calrolix.database.roomDatabase.ProductDatabase;
import com.sellara.calrolix.database.roomDatabase.ProductDatabase_Impl;
import com.sellara.calrolix.models.shop.ProductDeliveryAddress;
import com.sellara.calrolix.service.AnalyticsApplication;

public final class AddressMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final AddressAdapter owner;
    public final ProductDeliveryAddress address;

    public AddressMenuItemListener(AddressAdapter owner, ProductDeliveryAddress address) {
        this.owner = owner;
        this.address = address;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        AddressSelectionDialog dialog = owner.owner;

        if (item.getItemId() == R.id.editAddress) {
            AddressFormFragment addressFormFragment = AddressFormFragment.newInstance(address.getId(), dialog.billingAddress, true);
            // The form is shown through the dialog's child fragment manager under the tag ".TAG".
            addressFormFragment.show(dialog.getChildFragmentManager(), ".TAG");
            dialog.refreshAddresses();
            return true;
        }
        if (item.getItemId() == R.id.deleteAddress) {
            long id = address.getId();
            ProductDatabase database = ProductDatabase.getInstance(AnalyticsApplication.appContext);
            CartDao cartDao = database.getCartDao();
            // The address is read back from the database by ID, so the stored row is passed to the
            // delete action rather than the adapter's in-memory copy.
            ProductDeliveryAddress deliveryAddress = database.getCartDao().getDeliveryAddress(id);
            // removes the stored address in a blocking write transaction
            DBUtil.performBlocking((ProductDatabase_Impl) cartDao.database, false, true, new DatabaseAction(cartDao, deliveryAddress, 2));
            // The dialog's list is reloaded before listener.deleteData receives the same ID.
            dialog.refreshAddresses();
            dialog.listener.deleteData(id);
            return true;
        }
        // Unmatched items also return true, so the click still counts as consumed.
        return true;
    }
}
