/*
 * Runs the shop's home screen. onCreate starts the shared shop load and observes three sources:
 * the shop result in showShop, the cart signal and the order history. onResume and
 * productAddedInCart rebuild the checkout bar from the cart table. showShop stores the first
 * product's currency in preferences, which ShopCheckout and CategoryProduct read for amounts and
 * symbols, and fills the banner, category and product containers in one transaction. The orders
 * button loads the history with the email ShopCheckout saved, and showOrders lists it in a dialog.
 */
package com.sellara.calrolix.view.activity.shop.shopDashboard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import app.shop.address.CartListener;
import app.ui.fragments.CategoryListFragment;
import app.ui.fragments.ImageSliderFragment;
import app.ui.fragments.ProductListFragment;

import com.sellara.calrolix.R;
import com.sellara.calrolix.database.roomDatabase.ProductDatabase;
import com.sellara.calrolix.models.shop.OrderHistoryModel;
import com.sellara.calrolix.models.shop.Prices;
import com.sellara.calrolix.models.shop.ProductsItem;
import com.sellara.calrolix.models.shop.Response;
import com.sellara.calrolix.view.activity.shop.shopCheckout.ShopCheckout;

import java.util.ArrayList;
import java.util.List;

import orders.OrderHistoryLoader;
import shop.DashboardFragResult;
import viewmodel.DashboardFragViewModel;

/**
 * The shop: banner, category strip and product grid from the shop call, a checkout bar while the
 * cart holds products, and the order history. An "id" extra opens that product's details at once.
 */
public class ShopActivity extends AppCompatActivity implements CartListener, View.OnClickListener {
    public DashboardFragViewModel viewModel;
    public ProductDatabase productDatabase;
    public SharedPreferences preferences;
    public OrderHistoryLoader orderHistoryLoader;
    // The product to open once the products are shown; "null" when the extra is absent.
    public String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        // String.valueOf turns a missing extra into the text "null", so the field handed to
        // ProductListFragment is never a Java null.
        productId = String.valueOf(getIntent().getStringExtra("id"));
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        productDatabase = ProductDatabase.getInstance(this);
        orderHistoryLoader = new OrderHistoryLoader(this);

        viewModel = new ViewModelProvider(this).get(DashboardFragViewModel.class);
        viewModel.result.observe(this, this::showShop);
        // The product sheet raises this after each product it puts in the cart.
        viewModel.cartUpdated.observe(this, added -> updateCheckoutLayout());
        // The loader's orders reach showOrders after the orders button has called the loader.
        orderHistoryLoader.orders.observe(this, this::showOrders);

        findViewById(R.id.layout_checkout).setOnClickListener(this);
        findViewById(R.id.ordersButton).setOnClickListener(this);

        // showShop hides this again as its first step, whatever the result.
        findViewById(R.id.shopProgress).setVisibility(View.VISIBLE);
        viewModel.loadShopData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart may have changed on the checkout screen.
        updateCheckoutLayout();
    }

    public void showShop(DashboardFragResult result) {
        findViewById(R.id.shopProgress).setVisibility(View.GONE);
        Response data = result.response == null ? null : result.response.getResponse();
        // data is non-null only when result.response is, so isStatus is reached only with a
        // response present.
        if (data == null || !result.response.isStatus()) {
            findViewById(R.id.shopError).setVisibility(View.VISIBLE);
            return;
        }
        findViewById(R.id.shopError).setVisibility(View.GONE);

        // The cart, its summary and the checkout read the currency the shop's prices are in.
        List<ProductsItem> products = data.getProducts();
        // The first product's prices stand for the whole shop. With no products, the values stored
        // earlier, or the rupee defaults, stay in force.
        if (!products.isEmpty()) {
            Prices prices = products.get(0).getPrices();
            preferences.edit()
                    .putString("order_currency", prices.getCurreny())
                    .putString("order_currency_symbol", prices.getCurrencySymbol())
                    .apply();
        }

        Bundle bannerArgs = new Bundle();
        // The lists are copied because putStringArrayList needs an ArrayList and putSerializable
        // needs a Serializable.
        bannerArgs.putStringArrayList("img", new ArrayList<>(data.getBanner()));
        Fragment banner = new ImageSliderFragment();
        banner.setArguments(bannerArgs);

        Bundle categoryArgs = new Bundle();
        categoryArgs.putSerializable("categoryItems", new ArrayList<>(data.getCategory()));
        Fragment categories = new CategoryListFragment();
        categories.setArguments(categoryArgs);

        // One transaction swaps all three containers together, and a later result replaces them
        // again.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.bannerContainer, banner)
                .replace(R.id.categoryContainer, categories)
                .replace(R.id.productContainer, ProductListFragment.newInstance(productId, new ArrayList<>(products)))
                .commit();
    }

    @Override
    public void productAddedInCart() {
        updateCheckoutLayout();
    }

    // The checkout bar shows while the cart holds at least one product, with the cart's total.
    public void updateCheckoutLayout() {
        List<?> cart = productDatabase.getAddressDao().queryProducts();
        View checkout = findViewById(R.id.layout_checkout);
        // This follows the same rule as CategoryProduct's bar: the total comes from querySum and
        // the row count picks the plural, so 2 rows give quantity 2.
        if (cart.size() > 0) {
            checkout.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.checkoutTotalText)).setText(
                    preferences.getString("order_currency_symbol", "\u20B9") + productDatabase.getAddressDao().querySum());
            ((TextView) findViewById(R.id.checkoutCountText)).setText(
                    getResources().getQuantityString(R.plurals.shop_cart_items, cart.size(), cart.size()));
        } else {
            checkout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layout_checkout) {
            startActivity(new Intent(this, ShopCheckout.class));
        } else if (view.getId() == R.id.ordersButton) {
            // The orders are asked for with the email of the last checkout; without one only the
            // stored history is shown.
            String email = preferences.getString(ShopCheckout.PREF_EMAIL, null);
            if (email == null) {
                orderHistoryLoader.finishLoading();
            } else {
                orderHistoryLoader.load(email);
            }
        }
    }

    public void showOrders(List<OrderHistoryModel> orders) {
        // An empty history shows a toast instead of an empty dialog.
        if (orders.isEmpty()) {
            Toast.makeText(this, R.string.shop_no_orders, Toast.LENGTH_SHORT).show();
            return;
        }
        String[] rows = new String[orders.size()];
        for (int i = 0; i < orders.size(); i++) {
            OrderHistoryModel order = orders.get(i);
            // Each row fills shop_order_row with the id, timestamp, amount and status. The amount
            // takes the symbol currently stored in preferences, not one carried by the order.
            rows[i] = getString(R.string.shop_order_row, order.getOrderId(), order.getGetTimeStamp(),
                    preferences.getString("order_currency_symbol", "\u20B9") + order.getOrderAmountTotal(),
                    order.getOrderStatus());
        }
        // The item listener is null, so the rows are for display only.
        new AlertDialog.Builder(this)
                .setTitle(R.string.shop_my_orders)
                .setItems(rows, null)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
