package parts.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import app.handlers.CallbackHub;

import com.sellara.calrolix.database.roomDatabase.ProductDatabase;
import com.sellara.calrolix.models.shop.OrderHistoryModel;
import com.sellara.calrolix.view.order.CountrySelectionActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import orders.OrderHistoryLoader;

/** The order history kept in product_db, and the country picker of the card payment. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ShopOrdersTest {

    @After
    public void closeDatabase() {
        if (ProductDatabase.instance != null) {
            ProductDatabase.instance.close();
            ProductDatabase.instance = null;
        }
    }

    @Test
    public void theOrderHistoryIsStoredAndReadBackOncePerOrder() {
        OrderHistoryLoader loader = new OrderHistoryLoader(ApplicationProvider.getApplicationContext());
        String reply = "{\"status\":true,\"response\":[{\"id\":\"101\",\"payment_status\":\"failure\",\"order_ts\":\"2026-12-15 10:00\","
                + "\"product_list\":\"[]\",\"ship_address\":\"{}\",\"bill_address\":\"{}\",\"final_amount\":\"1080\","
                + "\"discount_amount\":\"0\",\"coupon_code\":\"\",\"payment_mode\":\"paypal\",\"tracking_code\":\"\"}]}";
        new CallbackHub(loader, 24).onResponse(reply);
        new CallbackHub(loader, 24).onResponse(reply);

        List<OrderHistoryModel> orders = loader.orders.getValue();
        assertEquals(1, orders.size());
        assertEquals("101", orders.get(0).getOrderId());
        assertEquals("failure", orders.get(0).getOrderStatus());
        assertEquals(1080f, orders.get(0).getOrderAmountTotal(), 0f);
    }

    @Test
    public void thePickedCountryComesBackWithItsCode() {
        CountrySelectionActivity picker = Robolectric.buildActivity(CountrySelectionActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), CountrySelectionActivity.class)).setup().get();
        // Typing narrows the list to the names that hold the text.
        picker.searchView.setQuery("India", false);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = picker.countryList;
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("India", list.getAdapter().getItem(1));

        // A tap on a row returns its name and, by its place in the asset, its code. (Robolectric
        // filters at once when the tap puts the name in the search field, so the first row is
        // tapped: it stays first.)
        CountrySelectionActivity fresh = Robolectric.buildActivity(CountrySelectionActivity.class).setup().get();
        fresh.countryList.performItemClick(null, 0, 0);

        assertEquals(Activity.RESULT_OK, shadowOf(fresh).getResultCode());
        assertEquals("Afghanistan", shadowOf(fresh).getResultIntent().getStringExtra("country_name"));
        assertEquals("AF", shadowOf(fresh).getResultIntent().getStringExtra("iso_code"));
    }
}
