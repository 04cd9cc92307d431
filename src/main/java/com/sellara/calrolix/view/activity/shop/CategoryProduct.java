/*
 * Shows the products of one shop category. onCreate reads the category id, starts the shared shop
 * load and observes its result, and showProducts then narrows the full product list to that id and
 * hands it to a product list fragment. The checkout bar is rebuilt from the cart table on resume,
 * on the view model's cart signal and through productAddedInCart, and a tap on it opens
 * ShopCheckout. viewModel, productDatabase and preferences are set in onCreate, and the other
 * methods read them afterwards.
 */
package com.sellara.calrolix.view.activity.shop;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import app.shop.address.CartListener;
import app.ui.fragments.ProductListFragment;

import com.sellara.calrolix.R;
import com.sellara.calrolix.database.roomDatabase.ProductDatabase;
import com.sellara.calrolix.models.shop.CategoryItem;
import com.sellara.calrolix.models.shop.ProductsItem;
import com.sellara.calrolix.models.shop.Response;
import com.sellara.calrolix.view.activity.shop.shopCheckout.ShopCheckout;

import java.util.ArrayList;
import java.util.List;

import shop.DashboardFragResult;
import viewmodel.DashboardFragViewModel;

/**
 * The products of one shop category (the "category_id" extra a category tap sends), in the same
 * grid and with the same checkout bar as the shop.
 */
public class CategoryProduct extends AppCompatActivity implements CartListener, View.OnClickListener {
    public DashboardFragViewModel viewModel;
    public ProductDatabase productDatabase;
    public SharedPreferences preferences;
    public int categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_product);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        // With no extra, categoryId is 0, so only a category and products whose id is 0 match
        // below.
        categoryId = getIntent().getIntExtra("category_id", 0);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        productDatabase = ProductDatabase.getInstance(this);

        viewModel = new ViewModelProvider(this).get(DashboardFragViewModel.class);
        // Results arrive through LiveData observed with this activity as owner, so showProducts
        // runs on the main thread and only while the activity is at least started.
        viewModel.result.observe(this, this::showProducts);
        viewModel.cartUpdated.observe(this, added -> updateCheckoutLayout());
        findViewById(R.id.layout_checkout).setOnClickListener(this);

        // The progress view stays up until showProducts hides it, on success and failure alike.
        findViewById(R.id.shopProgress).setVisibility(View.VISIBLE);
        viewModel.loadShopData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateCheckoutLayout();
    }

    public void showProducts(DashboardFragResult result) {
        findViewById(R.id.shopProgress).setVisibility(View.GONE);
        // data is non-null only when result.response is, so the isStatus call below is reached
        // only with a response present.
        Response data = result.response == null ? null : result.response.getResponse();
        if (data == null || !result.response.isStatus()) {
            findViewById(R.id.shopError).setVisibility(View.VISIBLE);
            return;
        }
        // The loop does not stop at a match: with duplicate ids the last matching name wins, and
        // with no match the toolbar keeps its layout title.
        for (CategoryItem category : data.getCategory()) {
            if (category.getId() == categoryId) {
                ((Toolbar) findViewById(R.id.toolbar)).setTitle(category.getName());
            }
        }
        // For example, categoryId 3 and products in categories 3, 5 and 3 keep the two in category
        // 3, in their original order.
        ArrayList<ProductsItem> products = new ArrayList<>();
        for (ProductsItem product : data.getProducts()) {
            if (product.getCategoryId() == categoryId) {
                products.add(product);
            }
        }
        // The error view also serves as the empty-category notice, and the fragment is still
        // replaced, with an empty list.
        findViewById(R.id.shopError).setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
        // "null" is the value ShopActivity's productId holds when it has no product to open.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.productContainer, ProductListFragment.newInstance("null", products))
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
        // With 3 cart rows the plural resource is chosen for quantity 3, and 3 is also its format
        // argument; the symbol falls back to the rupee sign until ShopActivity stores the shop's
        // own.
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
        }
    }
}
