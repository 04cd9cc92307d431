package parts.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import backend.BackendRule;

import com.sellara.calrolix.R;
import com.sellara.calrolix.database.roomDatabase.ProductDatabase;
import com.sellara.calrolix.models.shop.OrderHistoryModel;
import com.sellara.calrolix.view.activity.shop.shopCheckout.ShopCheckout;
import com.sellara.calrolix.view.activity.shop.shopDashboard.ShopActivity;
import com.sellara.calrolix.view.order.CountrySelectionActivity;
import com.sellara.calrolix.view.order.PaymentGateway;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import org.robolectric.shadows.ShadowDialog;

/** The shop order through the payment screen, its history kept in product_db, and the country picker of the card payment. */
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
        // The payment screen, opened as PaymentMode opens it for the checkout's SHOP order (Paytm,
        // the gateway it picks in India).
        JSONObject order = new JSONObject()
                .put("orderfor", "SHOP").put("name", "Asha Rao").put("email", "asha@mail.example")
                .put("phone", "9876543210").put("price", "1080").put("currency", "INR").put("payment_source", "paytm")
                .put("order_data", new JSONObject().put("productList", "[{\"productName\":\"Five Mukhi Rudraksha\"}]")
                        .put("deliveryAddress", "{}").put("billingAddress", "{}"));
        PaymentGateway gateway = Robolectric.buildActivity(PaymentGateway.class,
                new Intent(app, PaymentGateway.class).putExtra("data", order.toString())).setup().get();
        // The order goes to shop-order/, then Paytm, which answers unpaid; the outcome is recorded.
        await(() -> gateway.getSupportFragmentManager().findFragmentByTag("ORDER_STATUS") != null);

        // The shop's orders button asks for the history of the checkout's email; asked twice, it
        // is read back from product_db once per order.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(ShopCheckout.PREF_EMAIL, "asha@mail.example").commit();
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, new Intent(app, ShopActivity.class)).setup().get();
        Dialog status = ShadowDialog.getLatestDialog();
        shop.findViewById(R.id.ordersButton).performClick();
        await(() -> ShadowDialog.getLatestDialog() != status);
        Dialog first = ShadowDialog.getLatestDialog();
        first.dismiss();
        shop.findViewById(R.id.ordersButton).performClick();
        await(() -> ShadowDialog.getLatestDialog() != first);

        List<OrderHistoryModel> orders = shop.orderHistoryLoader.orders.getValue();
        assertEquals(1, orders.size());
        assertEquals(gateway.orderId, orders.get(0).getOrderId());
        assertEquals("failure", orders.get(0).getOrderStatus());
        assertEquals(1080f, orders.get(0).getOrderAmountTotal(), 0f);
        assertEquals(1, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());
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

        // A tap on a row returns its name and its code. (Robolectric
        // filters at once when the tap puts the name in the search field, so the first row is
        // tapped: it stays first.)
        CountrySelectionActivity fresh = Robolectric.buildActivity(CountrySelectionActivity.class).setup().get();
        fresh.countryList.performItemClick(null, 0, 0);

        assertEquals(Activity.RESULT_OK, shadowOf(fresh).getResultCode());
        assertEquals("Afghanistan", shadowOf(fresh).getResultIntent().getStringExtra("country_name"));
        assertEquals("AF", shadowOf(fresh).getResultIntent().getStringExtra("iso_code"));

        // After a search the tapped country's own code comes back.
        CountrySelectionActivity searched = Robolectric.buildActivity(CountrySelectionActivity.class).setup().get();
        searched.searchView.setQuery("Nep", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Nepal", searched.countryList.getAdapter().getItem(0));
        searched.countryList.performItemClick(null, 0, 0);
        assertEquals("Nepal", shadowOf(searched).getResultIntent().getStringExtra("country_name"));
        assertEquals("NP", shadowOf(searched).getResultIntent().getStringExtra("iso_code"));
    }
}
