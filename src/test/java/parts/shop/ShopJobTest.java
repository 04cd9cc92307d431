/*
 * Drives the shop from its opening reply to the payment screen. openShop starts ShopActivity and
 * waits for its view model's result. The product card opens ProductDetailsActivity, whose product
 * sheet writes the cart row into product_db, and the summary sheet opens ShopCheckout. There, the
 * address form and the place order button lead to PaymentMode with the order as JSON. Each next
 * screen is built by hand from the intent the previous one recorded, and the database singleton is
 * closed after every test.
 */
package parts.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.shop.address.AddressFormFragment;
import app.shop.address.AddressSelectionDialog;
import app.shop.address.CartSummaryBottomSheet;
import app.shop.address.ProductBottomSheet;
import app.ui.fragments.CategoryListFragment;
import app.ui.fragments.ProductListFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.sellara.calrolix.R;
import com.sellara.calrolix.database.roomDatabase.ProductDatabase;
import com.sellara.calrolix.models.shop.ProductDetailsCart;
import com.sellara.calrolix.view.activity.shop.shopCheckout.ShopCheckout;
import com.sellara.calrolix.view.activity.shop.shopDashboard.ShopActivity;
import com.sellara.calrolix.view.bottomSheetDialog.shop.ProductDetailsActivity;
import com.sellara.calrolix.view.order.PaymentMode;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendRule;

/** The shop's products, the cart kept in product_db, the checkout handing a SHOP order on. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ShopJobTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @After
    public void closeDatabase() {
        // The static instance outlives a test unless closed and cleared, and the next getInstance
        // would reuse it.
        if (ProductDatabase.instance != null) {
            ProductDatabase.instance.close();
            ProductDatabase.instance = null;
        }
    }

    @Test
    public void productsFromTheReplyGoToTheCartAndTheCheckoutHandsOnASHOPOrder() throws Exception {
        ShopActivity activity = openShop();

        CategoryListFragment categories = (CategoryListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.categoryContainer);
        RecyclerView strip = categories.getView().findViewById(R.id.recViewProductCategory);
        // The strip shows the two categories of the reply, Rudraksha first.
        assertEquals(2, strip.getAdapter().getItemCount());
        assertEquals("Rudraksha", ((TextView) strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_view_01bf)).getText().toString());

        ProductListFragment products = (ProductListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.productContainer);
        RecyclerView grid = (RecyclerView) products.getView();
        View card = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Five Mukhi Rudraksha", ((TextView) card.findViewById(R.id.third_text_0576)).getText().toString());
        // The card price is 500 with the rupee sign and no decimals, unlike the checkout total
        // later.
        assertEquals("\u20B9500", ((TextView) card.findViewById(R.id.fourth_text_0899)).getText().toString());

        // The product's page, opened from its card, adds it to the cart through the product sheet.
        card.findViewById(R.id.id_08ad).performClick();
        // Robolectric does not start the next activity itself; the recorded intent is built into a
        // real activity here.
        Intent toProduct = shadowOf(activity).getNextStartedActivity();
        ProductDetailsActivity page = Robolectric.buildActivity(ProductDetailsActivity.class, toProduct).setup().get();
        assertEquals("Five Mukhi Rudraksha", page.binding.productNameText.getText().toString());
        // Opens the product sheet; idling lets its fragment transaction finish so the sheet can be
        // found by tag.
        page.binding.p1.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ProductBottomSheet sheet = (ProductBottomSheet) page.getSupportFragmentManager().findFragmentByTag(".TAG");
        ((TextInputLayout) sheet.getView().findViewById(R.id.missing_id_06c1)).getEditText().setText("Asha");
        // The second radio button picks the Medium variant, which the cart row confirms with price
        // 1000.
        sheet.getView().findViewById(R.id.radio_button2_0663).performClick();
        sheet.getView().findViewById(R.id.fancy_button_0099).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // getInstance reads the same product_db the sheet wrote to.
        List<?> cart = ProductDatabase.getInstance(activity).getAddressDao().queryProducts();
        assertEquals(1, cart.size());
        ProductDetailsCart row = (ProductDetailsCart) cart.get(0);
        assertEquals("Asha", row.getProductFor());
        assertEquals("Medium", row.getProductSizeType());
        // Medium is twice the Small price of 500, so 1000.
        assertEquals(1000f, row.getProductSizePrice(), 0f);
        // The page's checkout bar is visible once the add has gone through.
        assertEquals(View.VISIBLE, page.binding.layoutCheckout.getVisibility());

        // The add opens the cart summary, whose checkout button opens the checkout; the checkout
        // reads the cart back from the database.
        CartSummaryBottomSheet summary = (CartSummaryBottomSheet) page.getSupportFragmentManager().findFragmentByTag("SHOP_");
        summary.getView().findViewById(R.id.fancy_button_01ed).performClick();
        Intent toCheckout = shadowOf(page).getNextStartedActivity();
        assertEquals(ShopCheckout.class.getName(), toCheckout.getComponent().getClassName());
        ShopCheckout checkout = Robolectric.buildActivity(ShopCheckout.class, toCheckout).setup().get();
        // The checkout total shows as a float, 1000.0, unlike the card's 500.
        assertEquals("\u20B91000.0", ((TextView) checkout.findViewById(R.id.orderTotalText)).getText().toString());

        // A delivery address is added through the address list and its form.
        checkout.findViewById(R.id.deliveryAddressButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The address list uses the same .TAG tag as the product sheet, but on the checkout's
        // fragment manager.
        AddressSelectionDialog addresses = (AddressSelectionDialog) checkout.getSupportFragmentManager().findFragmentByTag(".TAG");
        addresses.getView().findViewById(R.id.app_bar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The form is a child fragment of the address list, so it is found on the list's child
        // fragment manager.
        AddressFormFragment form = (AddressFormFragment) addresses.getChildFragmentManager().findFragmentByTag(".TAG");
        fill(form, R.id.inputLayout6, "Asha Rao");
        fill(form, R.id.inputLayout5, "asha@mail.example");
        fill(form, R.id.inputLayout7, "9876543210");
        fill(form, R.id.inputLayout1, "12 Temple Road");
        fill(form, R.id.inputLayout3, "Pune");
        fill(form, R.id.inputLayout9, "411001");
        fill(form, R.id.inputLayout4, "India");
        fill(form, R.id.inputLayout8, "Maharashtra");
        form.getView().findViewById(R.id.submitButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Submitting the form fills the checkout's deliveryAddress and email fields.
        assertNotNull(checkout.deliveryAddress);
        assertEquals("asha@mail.example", checkout.email);

        checkout.findViewById(R.id.placeOrderButton).performClick();
        // Place order starts PaymentMode with the whole order as a JSON string in the extra data.
        Intent toPayment = shadowOf(checkout).getNextStartedActivity();
        assertEquals(PaymentMode.class.getName(), toPayment.getComponent().getClassName());
        JSONObject data = new JSONObject(toPayment.getStringExtra("data"));
        assertEquals("SHOP", data.getString("orderfor"));
        // price reads back as 1000, with no decimal part, unlike the 1000.0 on screen.
        assertEquals("1000", data.getString("price"));
        // productList and deliveryAddress are strings inside order_data, so their contents are
        // checked by substring.
        assertTrue(data.getJSONObject("order_data").getString("productList").contains("Five Mukhi Rudraksha"));
        assertTrue(data.getJSONObject("order_data").getString("deliveryAddress").contains("Pune"));
    }

    @Test
    public void theCategoryStripKeepsItsCategoriesWhenItsViewIsMadeAgain() throws Exception {
        ShopActivity activity = openShop();

        // Detaching and attaching the fragment destroys its view and makes a new one.
        CategoryListFragment categories = (CategoryListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.categoryContainer);
        // commitNow runs each transaction at once, so the view is destroyed and made again before
        // the strip is read.
        activity.getSupportFragmentManager().beginTransaction().detach(categories).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(categories).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView strip = categories.getView().findViewById(R.id.recViewProductCategory);
        // The new RecyclerView needs its adapter and layout manager set again, and the count of 2
        // shows the categories are still there.
        assertNotNull(strip.getAdapter());
        assertNotNull(strip.getLayoutManager());
        assertEquals(2, strip.getAdapter().getItemCount());
    }

    /** The shop, opened the way the dashboard's shop card opens it (no product id), once its reply (GET app/shop) is in. */
    static ShopActivity openShop() throws InterruptedException {
        ShopActivity activity = Robolectric.buildActivity(ShopActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ShopActivity.class)).setup().get();
        // Waits up to 200 × 25 ms = 5 s for the view model's result to get a value; the last idle
        // runs work that result posted.
        for (int i = 0; i < 200 && activity.viewModel.result.getValue() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void fill(Fragment form, int id, String text) {
        // Each field is a TextInputLayout, so the text goes into the EditText it wraps.
        EditText field = ((TextInputLayout) form.getView().findViewById(id)).getEditText();
        field.setText(text);
    }
}
