/*
 * Shows one product read from the "model" extra: its prices, an image pager fragment, and a column
 * of feature sections built by addSection from the product's newContents. A checkout bar is shown
 * or hidden by updateCheckoutLayout from cart rows in ProductDatabase. It runs once during
 * onCreate and again whenever viewModel.cartUpdated emits or productAddedInCart is called. Tapping
 * p1 opens a ProductBottomSheet, created once and reused. Tapping the checkout bar starts
 * ShopCheckout and closes this screen.
 */
package com.sellara.calrolix.view.bottomSheetDialog.shop;

import app.binding.NavigationBinding;

import app.ui.fragments.ViewPagerFragment;
import fragments.ProductInfoFragment;

import viewmodel.DashboardFragViewModel;
import ui.callbacks.ResultObserver;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.sellara.calrolix.R;
import com.sellara.calrolix.database.roomDatabase.ProductDatabase;
import com.sellara.calrolix.models.shop.Features;
import com.sellara.calrolix.models.shop.ProductsItem;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.view.activity.shop.shopCheckout.ShopCheckout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import com.sellara.calrolix.view.activity.InsetsListener;

import app.shop.address.ActionClickListener;
import app.shop.address.AppBarOffsetListener;
import app.shop.address.CartListener;
import app.shop.address.ProductBottomSheet;

public class ProductDetailsActivity extends AppCompatActivity implements View.OnClickListener, CartListener {
    public DashboardFragViewModel viewModel;
    public ProductsItem product;
    public NavigationBinding binding;
    /**
     * Created on the first tap of p1 and kept, so later taps re-show the same sheet.
     */
    public ProductBottomSheet cartSheet;

    public static final int DEFAULT_TAB = 0;
    private HashMap<FancyButton, Fragment> buttonFragmentMap = new HashMap<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = NavigationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = ViewModelProviders.of(this).get(DashboardFragViewModel.class);

        Bundle extras = getIntent().getExtras();

        try {
            // Most of onCreate and every helper read product, so it must be set here. Failures are
            // only printed.
            product = extras.getParcelable("model");

        } catch (Exception e) {
            e.printStackTrace();
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.coordinatorLayout, new InsetsListener(24));
        try {
            // Both prices come from the first entry of the price details. amount is the shown
            // price and strikeAmount is the crossed-out one, e.g. amount 499 and strike 999 log
            // "499.0-999.0".
            float disPrice = product.getPrices().getDetails().get(0).getAmount(), price = product.getPrices().getDetails().get(0).getStrikeAmount();

            Log.d("GIVEN_PRICE", "onCreate: " + disPrice + "-" + price);


            // "image" and "product_url" both hold the image list's toString; "prid" repeats
            // product_id and "prqt" is fixed at 0.
            HashMap<String, Object> firebaseParameters = new HashMap<>();
            firebaseParameters.put("selling_price", price);
            firebaseParameters.put("image", product.getImgs().toString());
            firebaseParameters.put("product_url", product.getImgs().toString());
            firebaseParameters.put("product_id", product.getProductId());
            firebaseParameters.put("product_name", product.getName());
            firebaseParameters.put("discounted_price", disPrice);
            firebaseParameters.put("prid", product.getProductId());
            firebaseParameters.put("prqt", 0);

            // Category id 9001 maps to Rudraksha and 9002 to Mala; any other id is labelled
            // Yantra.
            if (product.getCategoryId() == 9001) {
                firebaseParameters.put("category", "Rudraksha");
            } else if (product.getCategoryId() == 9002) {
                firebaseParameters.put("category", "Mala");
            } else {
                firebaseParameters.put("category", "Yantra");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // light status bar with dark icons
        getWindow().setStatusBarColor(Color.parseColor("#ebd9fd"));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Sets the checkout bar's first state from the cart table before any cart update has been
        // observed.
        updateCheckoutLayout();
        binding.p1.setOnClickListener(this);


        ArrayList<Fragment> list = new ArrayList<>();
        list.add(new ProductInfoFragment());
        list.add(new ProductInfoFragment());
        binding.imageCont.removeAllViews();

        ArrayList<String> newimgs = new ArrayList<>();
        try {
            // The cast requires getNewimgs to return an ArrayList. Any other List type throws
            // ClassCastException into the catch, and no image pager is added.
            newimgs = (ArrayList<String>) product.getNewimgs();
            binding.imageCont.removeAllViews();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("img", newimgs);
            Fragment fragment = new ViewPagerFragment();
            fragment.setArguments(bundle);

            // The image pager receives the list under the key "img" and is placed in image_cont
            // with the tag "fragment".
            FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
            fragTransaction.add(R.id.image_cont, fragment, "fragment");
            fragTransaction.commit();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        binding.productNameText.setText(product.getName());

        // Text is the currency symbol, a space, then the float amount, e.g. a symbol followed by "
        // 999.0".
        binding.strikePriceText.setText(product.getPrices().getCurrencySymbol() + " " + product.getPrices().getDetails().get(0).getStrikeAmount());
        binding.priceText.setText(product.getPrices().getCurrencySymbol() + " " + product.getPrices().getDetails().get(0).getAmount());

        binding.appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        binding.toolbar.setNavigationOnClickListener(new ActionClickListener(this, 0));

        // Section order: features 0 and 1, benefit as id 2, ids 4 to n+1, then wear as id n+2,
        // where n is the feature count. Example: with n = 4, ids 0, 1, 2, 4, 5 and 6 are added and
        // wear is id 6. Ids 0 and 1 need at least two features.
        for (int i1 = 0; i1 < 2; i1++) {
            addSection(i1);
        }

        addSection(2);// benefits

        // The upper bound is inclusive: with 5 features, ids 4, 5 and 6 show features 2, 3 and 4,
        // so every feature from index 2 up is shown once.
        for (int i1 = 4; i1 <= product.getNewContents().getFeatures().size() + 1; i1++) {
            addSection(i1);
        }

        // The wear id is one past the last feature id, so it falls through to the wear branch of
        // addSection.
        addSection(product.getNewContents().getFeatures().size() + 2);


        // Fires on every cart change; productAddedInCart is also the CartListener callback, and
        // both refresh the checkout bar. The same change opens the cart summary sheet.
        viewModel.cartUpdated.observe(this, new ResultObserver(this, 4));
        viewModel.cartUpdated.observe(this, cartProducts -> {
            Log.d("UPDATE_CART", "onCreate: response updated");
            productAddedInCart();
        });

        binding.layoutCheckout.setOnClickListener(this);

    }

    /**
     * Ids are mapped to content as follows: 0 and 1 to the feature with the same index, 2 to
     * benefit, 3 up to count+1 to feature id-2, and count+2 to wear. An id matching none of these
     * still adds an empty card. Each call appends one card to featuresContainer, so the call order
     * sets the on-screen order.
     */
    public final void addSection(int id) {
        // Inflate the section layout
        View sectionView = getLayoutInflater().inflate(R.layout.product_feature_row, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so these margins do not scale with screen density.
        params.setMargins(20, 10, 20, 10);
        sectionView.setLayoutParams(params);

        // Get references to section elements
        LinearLayout mainCardLay = sectionView.findViewById(R.id.mainCard);
        LinearLayout sectionContent = sectionView.findViewById(R.id.section_content);
        TextView sectionTitle = sectionView.findViewById(R.id.feSpec);
        ImageView arrow_img = sectionView.findViewById(R.id.arrowImg);

        // Set section data
        if (id == 0 || id == 1) {
            sectionTitle.setText(Html.fromHtml(product.getNewContents().getFeatures().get(id).getName()));
            for (int i = 0; i < product.getNewContents().getFeatures().get(id).getDesc().size(); i++) {
                sectionContent.addView(createBulletRow(product.getNewContents().getFeatures().get(id).getDesc().get(i), false));
            }

        } else if (id == 2) {// for benefit section
            sectionTitle.setText(Html.fromHtml(product.getNewContents().getBenefit().getName()));
            sectionContent.addView(createBulletRow(product.getNewContents().getBenefit().getDesc(), false));
            for (int i = 0; i < product.getNewContents().getBenefit().getList().size(); i++) {
                sectionContent.addView(createBulletRow(product.getNewContents().getBenefit().getList().get(i), true));
            }
        } else if (id > 2 && id <= product.getNewContents().getFeatures().size() + 1) {
            List<Features> features = product.getNewContents().getFeatures();
            // Offset of 2, e.g. id 4 shows feature index 2 and id 5 shows index 3.
            int featureIndex = id - 2;
            sectionTitle.setText(Html.fromHtml(features.get(featureIndex).getName()));
            for (int i = 0; i < product.getNewContents().getFeatures().get(featureIndex).getDesc().size(); i++) {
                sectionContent.addView(createBulletRow(product.getNewContents().getFeatures().get(featureIndex).getDesc().get(i), false));
            }

        } else if (id == product.getNewContents().getFeatures().size() + 2) {// for wear section
            sectionTitle.setText(Html.fromHtml(product.getNewContents().getWear().getName()));
            sectionContent.addView(createBulletRow(product.getNewContents().getWear().getDesc(), false));
        }

        // Add the section to the layout
        binding.featuresContainer.addView(sectionView);
    }

    /**
     * The bullet image is shown only when showBullet is true, which is used for benefit list
     * items. Data must not be null, because equalsIgnoreCase is called on it.
     */
    public final View createBulletRow(String data, boolean showBullet) {
        // Inflate the bullet row layout
        View bulletRow = getLayoutInflater().inflate(R.layout.product_feature_row_item, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bulletRow.setLayoutParams(params);

        // Get references to bullet row elements
        ImageView bulletPoint = bulletRow.findViewById(R.id.imageView2);
        TextView bulletText = bulletRow.findViewById(R.id.featureTV);


        // Set bullet point image and text
        if (showBullet) {
            bulletPoint.setVisibility(View.VISIBLE);
        } else bulletPoint.setVisibility(View.GONE);

        // An empty string still goes through Html.fromHtml, so the row is kept with blank text.
        if (!data.equalsIgnoreCase("")) bulletText.setText(Html.fromHtml(data));
        else bulletText.setText(Html.fromHtml(""));


        return bulletRow;
    }

    @Override
    public final void productAddedInCart() {
        updateCheckoutLayout();
    }

    /**
     * The bar is visible when the cart table has at least one row. The total is this product's
     * currency symbol followed directly by querySum with no space, so the whole cart is shown in
     * this product's currency.
     */
    public final void updateCheckoutLayout() {

        ProductDatabase productDatabase = ProductDatabase.getInstance(AnalyticsApplication.appContext);
        List<?> dbCartProducts = productDatabase.getAddressDao().queryProducts();// get all cart products

        if (dbCartProducts.size() > 0) {
            binding.layoutCheckout.setVisibility(View.VISIBLE);
            binding.checkoutTotalText.setText(product.getPrices().getCurrencySymbol() + productDatabase.getAddressDao().querySum());
        } else {
            binding.layoutCheckout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.p1:
                // Shows the sheet only when it is not already on screen, so repeated taps do not
                // stack it.
                if (cartSheet == null) {
                    cartSheet = ProductBottomSheet.newInstance(product);
                    cartSheet.show(getSupportFragmentManager(), ".TAG");
                } else if (!cartSheet.isVisible()) {
                    cartSheet.show(getSupportFragmentManager(), ".TAG");
                }

                break;

            case R.id.layout_checkout:
                // finish() after starting checkout means pressing back from ShopCheckout does not
                // return to this product.
                startActivity(new Intent(this, ShopCheckout.class));
                finish();
                break;

        }
    }

}
