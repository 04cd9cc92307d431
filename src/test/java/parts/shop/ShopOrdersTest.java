package parts.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import app.payment2.PaymentViewModel2;

import backend.BackendRule;

import com.sellara.calrolix.database.roomDatabase.ProductDatabase;
import com.sellara.calrolix.models.shop.OrderHistoryModel;
import com.sellara.calrolix.view.order.CountrySelectionActivity;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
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

    @Rule
    public final BackendRule backend = new BackendRule();

    @After
    public void closeDatabase() {
        if (ProductDatabase.instance != null) {
            ProductDatabase.instance.close();
            ProductDatabase.instance = null;
        }
    }

    @Test
    public void aShopOrderAndItsUnpaidOutcomeComeBackInTheOrderHistoryFromTheDatabase() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The payment screen's calls: the SHOP order to shop-order/, then the gateway's outcome.
        PaymentViewModel2 payment = new PaymentViewModel2(app);
        JSONObject order = new JSONObject()
                .put("orderfor", "SHOP").put("name", "Asha Rao").put("email", "asha@mail.example")
                .put("phone", "9876543210").put("price", "1080").put("currency", "INR").put("payment_source", "paypal")
                .put("order_data", new JSONObject().put("productList", "[{\"productName\":\"Five Mukhi Rudraksha\"}]")
                        .put("deliveryAddress", "{}").put("billingAddress", "{}"));
        payment.submitShopOrder(order);
        await(() -> payment.askAstroResult.getValue() != null);
        String orderId = new JSONObject(payment.askAstroResult.getValue()).getString("order_id");
        payment.updateShopOrder(new JSONObject().put("update_order", orderId).put("orderid", orderId)
                .put("payment_status", "failure").put("payment_mode", "paypal").put("amount", "1080")
                .put("payment_sub_service", "paypal").put("product_name", "[Five Mukhi Rudraksha]"));
        await(() -> payment.updateResult.getValue() != null);

        // The history is asked for twice and read back from product_db once per order.
        OrderHistoryLoader loader = new OrderHistoryLoader(app);
        loader.load("asha@mail.example");
        await(() -> loader.orders.getValue() != null);
        loader.orders.setValue(null);
        loader.load("asha@mail.example");
        await(() -> loader.orders.getValue() != null);

        List<OrderHistoryModel> orders = loader.orders.getValue();
        assertEquals(1, orders.size());
        assertEquals(orderId, orders.get(0).getOrderId());
        assertEquals("failure", orders.get(0).getOrderStatus());
        assertEquals(1080f, orders.get(0).getOrderAmountTotal(), 0f);
    }

    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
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
