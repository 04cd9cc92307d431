/*
 * Runs the shop's rules against real screens under Robolectric, with the Room database behind
 * them: the cart summary sheet after an add, the checkout's address form, the product page's
 * feature list and a sold-out size. The database is a static singleton shared by every screen and
 * helper in a test, so each test seeds it or reads it back through ProductDatabase.getInstance,
 * and the @After step closes it and clears the field. The two shipping tests go through
 * summaryFor, which must seed the cart before the page opens and then raise the cart-updated
 * signal that brings up the sheet.
 */
package parts.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.shop.address.AddressFormFragment;
import app.shop.address.CartSummaryBottomSheet;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.sellara.calrolix.R;
import com.sellara.calrolix.database.roomDatabase.ProductDatabase;
import com.sellara.calrolix.models.shop.ProductsItem;
import com.sellara.calrolix.view.activity.shop.shopCheckout.ShopCheckout;
import com.sellara.calrolix.view.bottomSheetDialog.shop.ProductDetailsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shop's rules: free shipping from 1000, the address form's checks, sold-out sizes. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ShopRulesTest {

    @After
    public void closeDatabase() {
        // Clearing the static field as well as closing the database keeps the next test from
        // reaching a closed instance through ProductDatabase.instance.
        if (ProductDatabase.instance != null) {
            ProductDatabase.instance.close();
            ProductDatabase.instance = null;
        }
    }

    // The cart summary the product page opens after an add, for a cart worth itemTotal.
    private CartSummaryBottomSheet summaryFor(float itemTotal) {
        Context context = ApplicationProvider.getApplicationContext();
        // Seeds the cart before the page is built, so the sheet reads a cart worth itemTotal; the
        // last argument is passed 200 above it.
        ShopFixtures.addToCart(ProductDatabase.getInstance(context), "Five Mukhi Rudraksha", itemTotal, itemTotal + 200);
        Intent intent = new Intent(context, ProductDetailsActivity.class)
                .putExtra("model", ShopFixtures.shopReply().getResponse().getProducts().get(0));
        ProductDetailsActivity page = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        // Setting cartUpdated stands for an add finishing in the view model; the idle lets its
        // observer run and show the sheet, which is then found by its tag, and the cast yields
        // null if no sheet with that tag was shown.
        page.viewModel.cartUpdated.setValue(true);
        shadowOf(Looper.getMainLooper()).idle();
        return (CartSummaryBottomSheet) page.getSupportFragmentManager().findFragmentByTag("SHOP_");
    }

    @Test
    public void shippingIsFreeFromAThousandRupees() {
        // At exactly 1000 the threshold counts as reached: the fee is 0 and the hint shows the
        // item total alone, 1000 + 0 = 1000.0.
        CartSummaryBottomSheet summary = summaryFor(1000);
        assertEquals("FREE SHIPPING UNLOCKED", summary.binding.titleText.getText().toString());
        assertEquals(0, summary.shippingFee);
        assertEquals("\u20B91000.0", ((TextView) summary.binding.hint).getText().toString());
    }

    @Test
    public void belowAThousandShippingCostsEightyAndTheSheetSaysHowMuchIsLeft() {
        // One rupee short: the subtitle shows 1000 - 999 = 1 left, and the hint adds the 80 fee,
        // 999 + 80 = 1079.0.
        CartSummaryBottomSheet summary = summaryFor(999);
        assertEquals("AWAY FROM FREE SHIPPING", summary.binding.titleText.getText().toString());
        assertEquals("\u20B91", summary.binding.subtitleText.getText().toString());
        assertEquals("\u20B91079.0", ((TextView) summary.binding.hint).getText().toString());
        // The checkout's own fee for the same amount, with the currency code in lower case, must
        // match the 80 in the hint.
        assertEquals(80, ShopCheckout.shippingFee(999, "inr"));
    }

    @Test
    public void anAddressWithAnEmptyFieldIsNotSaved() {
        ShopCheckout checkout = Robolectric.buildActivity(ShopCheckout.class).setup().get();
        // Index 0 with both flags false gives an empty form for a new address, shown over the
        // checkout.
        AddressFormFragment form = AddressFormFragment.newInstance(0, false, false);
        form.show(checkout.getSupportFragmentManager(), ".TAG");
        shadowOf(Looper.getMainLooper()).idle();
        // Every field is filled except inputLayout2 and inputLayout3, so the submit meets an empty
        // inputLayout3.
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
        // A refused form writes no address row and leaves the checkout's deliveryAddress unset.
        assertEquals(0, ProductDatabase.getInstance(checkout).getCartDao().getAllAddresses().size());
        assertNull(checkout.deliveryAddress);
    }

    @Test
    public void anAddressSavedAgainFromItsEditFormKeepsItsSecondLine() {
        ShopCheckout checkout = Robolectric.buildActivity(ShopCheckout.class).setup().get();
        AddressFormFragment form = AddressFormFragment.newInstance(0, false, false);
        form.show(checkout.getSupportFragmentManager(), ".TAG");
        shadowOf(Looper.getMainLooper()).idle();
        ShopJobTest.fill(form, R.id.inputLayout6, "Asha Rao");
        ShopJobTest.fill(form, R.id.inputLayout5, "asha@mail.example");
        ShopJobTest.fill(form, R.id.inputLayout7, "9876543210");
        ShopJobTest.fill(form, R.id.inputLayout1, "12 Temple Road");
        ShopJobTest.fill(form, R.id.inputLayout2, "Near Shiv Mandir");
        ShopJobTest.fill(form, R.id.inputLayout3, "Pune");
        ShopJobTest.fill(form, R.id.inputLayout9, "411001");
        ShopJobTest.fill(form, R.id.inputLayout4, "India");
        ShopJobTest.fill(form, R.id.inputLayout8, "Maharashtra");
        form.getView().findViewById(R.id.submitButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The address text the checkout shows after the first save is kept to compare against
        // after the edits.
        TextView shown = checkout.findViewById(R.id.deliveryAddressText);
        String saved = shown.getText().toString();

        // Opened for editing and saved unchanged, twice.
        long id = ProductDatabase.getInstance(checkout).getCartDao().getAllAddresses().get(0).getId();
        // Two rounds: the second checks that the first unchanged save kept the second line, since
        // the assertion inside the loop runs again on the reloaded form.
        for (int i = 0; i < 2; i++) {
            AddressFormFragment edit = AddressFormFragment.newInstance(id, false, true);
            edit.show(checkout.getSupportFragmentManager(), ".EDIT");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Near Shiv Mandir", ((TextInputLayout) edit.getView().findViewById(R.id.inputLayout2)).getEditText().getText().toString());
            edit.getView().findViewById(R.id.submitButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Saving an edit must update the row in place: the shown text is unchanged and the table
        // still holds one address.
        assertEquals(saved, shown.getText().toString());
        assertEquals(1, ProductDatabase.getInstance(checkout).getCartDao().getAllAddresses().size());
    }

    @Test
    public void theProductPageShowsEachFeatureOnce() {
        Context context = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(context, ProductDetailsActivity.class)
                .putExtra("model", ShopFixtures.shopReply().getResponse().getProducts().get(0));
        ProductDetailsActivity page = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();

        // Reads the title of each feature row in container order; comparing to the exact four-item
        // list fails on any repeated or missing title.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < page.binding.featuresContainer.getChildCount(); i++) {
            titles.add(((TextView) page.binding.featuresContainer.getChildAt(i).findViewById(R.id.feSpec)).getText().toString());
        }
        assertEquals(Arrays.asList("Origin", "Size", "Benefits", "How to wear"), titles);
    }

    @Test
    public void aMalaWhoseFirstSizeIsSoldOutIsNotAddedToTheCart() {
        Context context = ApplicationProvider.getApplicationContext();
        // replaceFirst flips only the first "instock":true in the fixture's JSON to false, which
        // the test takes as the first size being sold out.
        ProductsItem mala = new Gson().fromJson(ShopFixtures.product("P2", 9002, "Tulsi Mala", 300, 400)
                .replaceFirst("\"instock\":true", "\"instock\":false"), ProductsItem.class);
        Intent intent = new Intent(context, ProductDetailsActivity.class).putExtra("model", mala);
        ProductDetailsActivity page = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        // The sheet adds a mala at once, in the size it starts on.
        page.binding.p1.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // No row read back through getAddressDao().queryProducts() means the click added nothing.
        assertEquals(0, ProductDatabase.getInstance(context).getAddressDao().queryProducts().size());
    }
}
