package parts.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.shop.address.AddressFormFragment;
import app.shop.address.CartSummaryBottomSheet;

import com.google.android.material.textfield.TextInputLayout;
import com.sellara.calrolix.R;
import com.sellara.calrolix.database.roomDatabase.ProductDatabase;
import com.sellara.calrolix.models.shop.ProductDetailsCart;
import com.sellara.calrolix.view.activity.shop.shopCheckout.ShopCheckout;
import com.sellara.calrolix.view.bottomSheetDialog.shop.ProductDetailsActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shop's rules: free shipping from 1000, the 12 to 13 migration, the address form's checks. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ShopRulesTest {

    @After
    public void closeDatabase() {
        if (ProductDatabase.instance != null) {
            ProductDatabase.instance.close();
            ProductDatabase.instance = null;
        }
    }

    // The cart summary the product page opens after an add, for a cart worth itemTotal.
    private CartSummaryBottomSheet summaryFor(float itemTotal) {
        Context context = ApplicationProvider.getApplicationContext();
        ShopFixtures.addToCart(ProductDatabase.getInstance(context), "Five Mukhi Rudraksha", itemTotal, itemTotal + 200);
        Intent intent = new Intent(context, ProductDetailsActivity.class)
                .putExtra("model", ShopFixtures.shopReply().getResponse().getProducts().get(0));
        ProductDetailsActivity page = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        page.viewModel.thumbnailDataUpdate.setValue(true);
        shadowOf(Looper.getMainLooper()).idle();
        return (CartSummaryBottomSheet) page.getSupportFragmentManager().findFragmentByTag("SHOP_");
    }

    @Test
    public void shippingIsFreeFromAThousandRupees() {
        CartSummaryBottomSheet summary = summaryFor(1000);
        assertEquals("FREE SHIPPING UNLOCKED", summary.binding.titleText.getText().toString());
        assertEquals(0, summary.shippingFee);
        assertEquals("\u20B91000.0", ((TextView) summary.binding.hint).getText().toString());
    }

    @Test
    public void belowAThousandShippingCostsEightyAndTheSheetSaysHowMuchIsLeft() {
        CartSummaryBottomSheet summary = summaryFor(999);
        assertEquals("AWAY FROM FREE SHIPPING", summary.binding.titleText.getText().toString());
        assertEquals("\u20B91", summary.binding.subtitleText.getText().toString());
        assertEquals("\u20B91079.0", ((TextView) summary.binding.hint).getText().toString());
        assertEquals(80, ShopCheckout.shippingFee(999, "inr"));
    }

    @Test
    public void aVersion12CartKeepsItsRowsAndGetsTheActualPriceColumn() {
        Context context = ApplicationProvider.getApplicationContext();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("product_db"), null);
        old.execSQL("CREATE TABLE `ProductDetailsCart` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_id` TEXT, `product_category_id` INTEGER NOT NULL, `product_name` TEXT, `product_size_type` TEXT, `product_size_price` REAL NOT NULL, `product_img_url` TEXT, `product_for` TEXT, `gotra` TEXT)");
        old.execSQL("CREATE TABLE `ProductDeliveryAddress` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_name` TEXT, `user_email_id` TEXT, `user_mobile_number` TEXT, `user_address_line_1` TEXT, `user_address_line_2` TEXT, `user_city` TEXT, `user_zipcode` TEXT, `user_country` TEXT, `user_state` TEXT)");
        old.execSQL("CREATE TABLE `OrderHistoryModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order_id` TEXT, `time_stamp` TEXT, `product_list` TEXT, `delivery_address` TEXT, `billing_address` TEXT, `order_status` TEXT, `order_amount_total` REAL NOT NULL, `order_discount_amount` REAL NOT NULL, `coupon_code` TEXT, `payment_mode` TEXT, `tracking_code` TEXT, `order_summary` TEXT)");
        ContentValues row = new ContentValues();
        row.put("product_id", "P1");
        row.put("product_category_id", 9001);
        row.put("product_name", "Five Mukhi Rudraksha");
        row.put("product_size_price", 500.0);
        old.insert("ProductDetailsCart", null, row);
        old.setVersion(12);
        old.close();

        List<?> cart = ProductDatabase.getInstance(context).getAddressDao().queryProducts();
        assertEquals(1, cart.size());
        assertEquals("Five Mukhi Rudraksha", ((ProductDetailsCart) cart.get(0)).getProductName());
        assertEquals(0f, ((ProductDetailsCart) cart.get(0)).getProductActualPrice(), 0f);
        assertEquals(500f, ProductDatabase.getInstance(context).getAddressDao().querySum(), 0f);
    }

    @Test
    public void anAddressWithAnEmptyFieldIsNotSaved() {
        ShopCheckout checkout = Robolectric.buildActivity(ShopCheckout.class).setup().get();
        AddressFormFragment form = AddressFormFragment.newInstance(0, false, false);
        form.show(checkout.getSupportFragmentManager(), ".TAG");
        shadowOf(Looper.getMainLooper()).idle();
        ShopJobTest.fill(form, R.id.inputLayout6, "Asha Rao");
        ShopJobTest.fill(form, R.id.inputLayout5, "asha@mail.example");
        ShopJobTest.fill(form, R.id.inputLayout7, "9876543210");
        ShopJobTest.fill(form, R.id.inputLayout1, "12 Temple Road");
        ShopJobTest.fill(form, R.id.inputLayout9, "411001");
        ShopJobTest.fill(form, R.id.inputLayout4, "India");
        ShopJobTest.fill(form, R.id.inputLayout8, "Maharashtra");
        form.getView().findViewById(R.id.submitButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Enter city", ((TextInputLayout) form.getView().findViewById(R.id.inputLayout3)).getError().toString());
        assertEquals(0, ProductDatabase.getInstance(checkout).getCartDao().getAllAddresses().size());
        assertNull(checkout.deliveryAddress);
    }
}
