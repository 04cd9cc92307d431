/*
 * Runs the shop checkout. onCreate wires the cart list and buttons and selects the first stored
 * address, and onResume runs refreshCart, which reloads the cart rows and recomputes shippingFee
 * and total from the database. The address and email dialogs report back through the callback
 * methods, which fill deliveryAddress, billingAddress and email. placeOrder checks those fields,
 * builds the JSON order from them together with cart, shippingFee and total, saves the email and
 * starts PaymentMode, so it depends on refreshCart having run first.
 */
package com.sellara.calrolix.view.activity.shop.shopCheckout;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;

import app.component.CartWriteAction;
import app.component.ComponentHolder;
import app.shop.address.AddressCallback;
import app.shop.address.AddressSelectionDialog;
import app.shop.address.EmailCallback;
import app.shop.address.EmailDialog;
import app.shop.address.ShippingAddressListener;
import app.shop.ui.CartAdapter;
import app.shop.ui.ProductDeleteListener;

import com.google.gson.Gson;
import com.sellara.calrolix.R;
import com.sellara.calrolix.database.roomDatabase.ProductDatabase;
import com.sellara.calrolix.database.roomDatabase.ProductDatabase_Impl;
import com.sellara.calrolix.models.shop.ProductDeliveryAddress;
import com.sellara.calrolix.models.shop.ProductDetailsCart;
import com.sellara.calrolix.view.order.PaymentMode;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checkout of the shop cart: the cart rows (each can be removed), the amounts with the shipping
 * fee, the delivery and billing addresses, the email, and the order handed to PaymentMode as a
 * SHOP order.
 */
public class ShopCheckout extends AppCompatActivity implements ProductDeleteListener, AddressCallback,
        ShippingAddressListener, EmailCallback, View.OnClickListener {
    // The email of the last order, which the shop's order history is asked for with.
    public static final String PREF_EMAIL = "shop_order_email";

    public ProductDatabase productDatabase;
    public SharedPreferences preferences;
    public CartAdapter adapter;
    /**
     * Set only by refreshCart, which onResume runs before the screen takes taps, so deleteProduct
     * and placeOrder read a loaded list.
     */
    public List<ProductDetailsCart> cart;
    public ProductDeliveryAddress deliveryAddress, billingAddress;
    public String email;
    /**
     * shippingFee and total are kept from the last refreshCart, so placeOrder sends the same
     * amounts the screen shows.
     */
    public int shippingFee;
    public float total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_checkout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        productDatabase = ProductDatabase.getInstance(this);

        adapter = new CartAdapter(ProductDetailsCart.itemCallback);
        adapter.host = this;
        adapter.preferences = preferences;
        RecyclerView cartList = findViewById(R.id.cartList);
        cartList.setLayoutManager(new LinearLayoutManager(this));
        cartList.setAdapter(adapter);

        findViewById(R.id.deliveryAddressButton).setOnClickListener(this);
        findViewById(R.id.billingAddressButton).setOnClickListener(this);
        findViewById(R.id.emailButton).setOnClickListener(this);
        findViewById(R.id.placeOrderButton).setOnClickListener(this);

        // The first stored address is taken until another is picked.
        List<ProductDeliveryAddress> addresses = productDatabase.getCartDao().getAllAddresses();
        if (!addresses.isEmpty()) {
            // getShippingAddress does the lookup and sets the address text, and it can also fill
            // email from the address.
            getShippingAddress(addresses.get(0).getId());
        }
        email = preferences.getString(PREF_EMAIL, null);
        showEmail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A paid order empties the cart while the payment screens are on top.
        refreshCart();
    }

    // Reads the cart back from the database and shows it with its amounts.
    public void refreshCart() {
        ComponentHolder cartDao = productDatabase.getAddressDao();
        cart = (List<ProductDetailsCart>) cartDao.queryProducts();
        adapter.submitList(cart);
        adapter.notifyDataSetChanged();
        findViewById(R.id.emptyCartText).setVisibility(cart.isEmpty() ? View.VISIBLE : View.GONE);

        String symbol = preferences.getString("order_currency_symbol", "\u20B9");
        // Worked example in rupees: items of 950 give a fee of 80 and a total of 1030, while items
        // of 1200 give a fee of 0 and a total of 1200. In any other currency, 950 gives 970.
        float itemTotal = cartDao.querySum();
        shippingFee = shippingFee(itemTotal, preferences.getString("order_currency", "inr"));
        total = itemTotal + shippingFee;
        ((TextView) findViewById(R.id.itemTotalText)).setText(symbol + itemTotal);
        ((TextView) findViewById(R.id.mrpTotalText)).setText(symbol + cartDao.queryTotal());
        ((TextView) findViewById(R.id.shippingText)).setText("+ " + symbol + shippingFee);
        ((TextView) findViewById(R.id.orderTotalText)).setText(symbol + total);
    }

    /**
     * The cart summary's rule: in rupees shipping is free from 1000 on and 80 below it; in any other
     * currency it is 20.
     */
    public static int shippingFee(float itemTotal, String currency) {
        if (currency.equalsIgnoreCase("inr")) {
            // The bound is inclusive, so exactly 1000.0 ships free and 999.99 pays 80. The
            // currency match ignores case, so "INR" counts too.
            return itemTotal >= 1000.0F ? 0 : 80;
        }
        return 20;
    }

    @Override
    public void deleteProduct(long id) {
        // The loop checks every row, so all rows with the same id are written, and refreshCart
        // reloads the list even when no row matched.
        for (ProductDetailsCart row : cart) {
            if (row.getId() == id) {
                ComponentHolder cartDao = productDatabase.getAddressDao();
                // performBlocking waits on this thread until the write finishes, run as a write
                // inside a transaction as its flags ask, so refreshCart below reads the table
                // after it.
                DBUtil.performBlocking((ProductDatabase_Impl) cartDao.tag, false, true, new CartWriteAction(cartDao, row, 0));
            }
        }
        refreshCart();
    }

    @Override
    public void getShippingAddress(long id) {
        // A null lookup result shows the no-address text through describe and leaves email
        // untouched.
        deliveryAddress = productDatabase.getCartDao().getDeliveryAddress(id);
        ((TextView) findViewById(R.id.deliveryAddressText)).setText(describe(deliveryAddress));
        // An order takes its email from the delivery address until one is given.
        if (email == null && deliveryAddress != null) {
            email = deliveryAddress.getUser_email_id();
            showEmail();
        }
    }

    @Override
    public void getBillingAddress(long id) {
        // If this stays null, placeOrder uses the delivery address for billing as well.
        billingAddress = productDatabase.getCartDao().getDeliveryAddress(id);
        ((TextView) findViewById(R.id.billingAddressText)).setText(describe(billingAddress));
    }

    @Override
    public void deleteData(long id) {
        // Both checks run, so deleting an address picked for both roles clears both. Billing
        // reverts to the same-as-delivery text because placeOrder then reuses the delivery
        // address.
        if (deliveryAddress != null && deliveryAddress.getId() == id) {
            deliveryAddress = null;
            ((TextView) findViewById(R.id.deliveryAddressText)).setText(R.string.shop_no_address);
        }
        if (billingAddress != null && billingAddress.getId() == id) {
            billingAddress = null;
            ((TextView) findViewById(R.id.billingAddressText)).setText(R.string.shop_same_as_delivery);
        }
    }

    @Override
    public void getEmailId(String email) {
        // The dialog's value replaces any email taken from the delivery address.
        this.email = email;
        showEmail();
    }

    public void showEmail() {
        ((TextView) findViewById(R.id.emailText)).setText(email == null ? getString(R.string.shop_no_email) : email);
    }

    public String describe(ProductDeliveryAddress address) {
        // The result has three lines: the name; then the address lines, city, zip code, state and
        // country joined by commas; then the mobile number.
        if (address == null) {
            return getString(R.string.shop_no_address);
        }
        return address.getUserName() + "\n" + address.getUser_address_line_1() + "," + address.getUser_address_line_2()
                + ", " + address.getUser_city() + ", " + address.getUser_zipcode() + ", " + address.getUser_state()
                + ", " + address.getUser_country() + "\n" + address.getUser_mobile_number();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.deliveryAddressButton || id == R.id.billingAddressButton) {
            Bundle args = new Bundle();
            // One dialog class serves both buttons, and the flag is true only for the billing
            // button.
            args.putBoolean("billingAddress", id == R.id.billingAddressButton);
            AddressSelectionDialog dialog = new AddressSelectionDialog();
            dialog.setArguments(args);
            dialog.show(getSupportFragmentManager(), ".TAG");
        } else if (id == R.id.emailButton) {
            new EmailDialog().show(getSupportFragmentManager(), ".TAG");
        } else if (id == R.id.placeOrderButton) {
            placeOrder();
        }
    }

    /**
     * Hands the cart to PaymentMode as a SHOP order: the products, the addresses (billing is the
     * delivery address unless another was picked) and the amount to pay in "data", the cart rows
     * again in "cart_items".
     */
    public void placeOrder() {
        // The checks run in this order, so an empty cart is reported before a missing address or
        // email.
        if (cart.isEmpty()) {
            Toast.makeText(this, R.string.shop_cart_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (deliveryAddress == null) {
            Toast.makeText(this, R.string.shop_no_address, Toast.LENGTH_SHORT).show();
            return;
        }
        // A blank email reopens the email dialog instead of showing a toast. getEmailId then
        // stores the value, and the user taps place order again.
        if (email == null || email.trim().isEmpty()) {
            new EmailDialog().show(getSupportFragmentManager(), ".TAG");
            return;
        }
        ProductDeliveryAddress billing = billingAddress == null ? deliveryAddress : billingAddress;
        Gson gson = new Gson();
        JSONObject data = new JSONObject();
        try {
            JSONObject orderData = new JSONObject();
            // gson.toJson returns strings, so productList and both addresses are nested inside
            // order_data as JSON text, not as JSON objects.
            orderData.put("productList", gson.toJson(cart));
            orderData.put("deliveryAddress", gson.toJson(deliveryAddress));
            orderData.put("billingAddress", gson.toJson(billing));
            // shippingFee and total both come from the last refreshCart.
            orderData.put("shipping", shippingFee);
            data.put("orderfor", "SHOP");
            data.put("order_data", orderData);
            data.put("name", deliveryAddress.getUserName());
            data.put("email", email);
            data.put("phone", deliveryAddress.getUser_mobile_number());
            // The gateways take whole amounts.
            data.put("price", String.valueOf(Math.round(total)));
            // Locale.ROOT keeps the upper-casing independent of the device language, so "inr"
            // becomes "INR".
            data.put("currency", preferences.getString("order_currency", "inr").toUpperCase(Locale.ROOT));
        } catch (JSONException e) {
            // After a JSON error the email is not saved and PaymentMode is not opened.
            e.printStackTrace();
            return;
        }
        // The email is saved only once the order has been built, and ShopActivity's orders button
        // reads it back.
        preferences.edit().putString(PREF_EMAIL, email).apply();
        // cart_items carries the same cart again, as one JSON array string.
        startActivity(new Intent(this, PaymentMode.class)
                .putExtra("data", data.toString())
                .putExtra("cart_items", gson.toJson(cart)));
    }
}
