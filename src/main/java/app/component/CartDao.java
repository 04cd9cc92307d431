package app.component;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import app.checkout.factories.MultiCaseFunction;

import com.sellara.calrolix.models.shop.ProductDeliveryAddress;

import java.util.List;

/**
 * The delivery-address DAO of the product database (ProductDatabase.getCartDao). The generated
 * database sets the database and the three adapters; DatabaseAction writes with the adapters.
 */
public final class CartDao {
    public RoomDatabase database;
    public InsertAdapter insertAdapter;
    public ShopDeleteOrUpdateAdapter deleteAdapter;
    public ShopDeleteOrUpdateAdapter updateAdapter;

    // SELECT * FROM productdeliveryaddress, in a read-only blocking call.
    public List<ProductDeliveryAddress> getAllAddresses() {
        return (List<ProductDeliveryAddress>) DBUtil.performBlocking(database, true, false, new MultiCaseFunction(2));
    }

    // The stored address with this id, or null when there is none.
    public ProductDeliveryAddress getDeliveryAddress(long id) {
        return (ProductDeliveryAddress) DBUtil.performBlocking(database, true, false, new DatabaseQuery(id, 0));
    }
}
