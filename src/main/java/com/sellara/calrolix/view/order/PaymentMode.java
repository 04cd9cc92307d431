/*
 * Shows an order's summary and a list of payment options, then hands the order on to the
 * PaymentGateway activity. onCreate parses the order JSON from the "data" extra into response and
 * fills paymentParams from the signed-in account, the addresses and products in "order_data", and
 * a category chosen by "orderfor". It then builds the option rows from parallel arrays picked by
 * the device's UTC offset, and stamps a currency onto response. A click in onClick sets
 * paymentMethod and selectedIndex and calls openPaymentGateway, which converts the price, forwards
 * response and finishes. onClick relies on onCreate having set timezoneOffset and response first.
 */
package com.sellara.calrolix.view.order;

import app.binding.ProfileCardBinding;

import app.chart.ActionClickListener;

import app.support.MultiTypeHandler;

import ui.callbacks.CartItemsTypeToken;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.Gson;
import com.sellara.calrolix.R;
import com.sellara.calrolix.view.SummaryFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the order JSON and the collected payment parameters as fields, so that onCreate's parsing
 * and the later click handling work on the same state.
 */
public class PaymentMode extends AppCompatActivity implements View.OnClickListener {
    /**
     * Overwritten by onClick before each openPaymentGateway call, and written into response as
     * "payment_source".
     */
    public String paymentMethod = "instamojo";
    /**
     * UTC offset in hours as produced by String.valueOf on a double, e.g. "5.5" or "0.0". It is
     * compared as a string, so only the exact text "5.5" selects the six-option branch.
     */
    public String timezoneOffset;
    public Intent intent;
    /**
     * Parsed from the "data" extra. It then gains "product_name", "currency" and "payment_source"
     * before being forwarded unchanged as JSON text.
     */
    public JSONObject response;

    public ProfileCardBinding binding;

    /**
     * Parallel arrays, where index i describes option row i. Within each branch of onCreate they
     * all have the same length: six, or two. The row-building loop reads only the icons, names and
     * descriptions.
     */
    public int[] methodIcons;

    public String[] methodNames;

    public String[] methodDescriptions;
    public String[] gatewayCodes;
    public String[] methodKeys;

    public int [] gatewayFees ;


    public static final int NONE = 0;
    /**
     * -1 means no method chosen, and openPaymentGateway does nothing while it is -1. onClick sets
     * 2, 3 or 4.
     */
    public int selectedIndex = -1;
    public final HashMap paymentParams = new HashMap();
    /**
     * Gson-parsed list from the "cart_items" extra, or an empty list when that extra is absent.
     * Only SHOP orders put it into paymentParams.
     */
    public List cartItems;

    /**
     * Matches case-insensitively. "SHOP" yields an empty title and any unlisted value falls back
     * to the premium-report title. A null argument throws NullPointerException from
     * equalsIgnoreCase.
     */
    public final String getOrderTitle(String orderFor) {
        if (orderFor.equalsIgnoreCase("PREMIUM_PDF")) {
            return getResources().getString(R.string.title_premium_report);}
        else if (orderFor.equalsIgnoreCase("MATCHING_PDF")) {
            return getResources().getString(R.string.match_making);}
        else if (orderFor.equalsIgnoreCase("VARSHPHAL_PDF")) {
            return getResources().getString(R.string.varshphal_pdf);}
        else if (orderFor.equalsIgnoreCase("ASK_ASTRO")) {
            return getString(R.string.ask_astrologer);}
        else if (orderFor.equalsIgnoreCase("SHOP")) {
            return "";}
        else {
            return getResources().getString(R.string.title_premium_report);}
    }

    /**
     * Needs "price", "currency", "name" and "orderfor" in response. A missing key raises
     * JSONException, which is only printed, so no navigation happens. A non-numeric price is
     * rethrown as NumberFormatException, which is unchecked and not caught here, so it reaches the
     * caller.
     */
    public final void openPaymentGateway() {
        if (selectedIndex != -1) {
            try {
                Log.d("JSON_RESPONSE_DATA", "openPaymentGatewayActivity: " + response.toString());

                float price;
                response.put("payment_source", paymentMethod);
                paymentParams.put("payment_method", paymentMethod);

                String rupee = response.getString("price");
                String mCurrency = response.getString("currency");
                String title = response.getString("name");

                try {
                    price = Float.parseFloat(rupee);
                } catch (NumberFormatException e) {
                    throw new NumberFormatException("Invalid price format: " + rupee);
                }

                // SHOP orders always get currency INR and the raw price. Other orders keep their
                // currency, and the amount is multiplied by 80.0 unless it is INR. For example,
                // price "10" with currency "USD", which onCreate sets outside offset 5.5, gives
                // amount 800.0.
                if (response.getString("orderfor").equalsIgnoreCase("SHOP")) {
                    paymentParams.put("amount", price);
                    paymentParams.put("currency", "INR");
                } else {
                    if (mCurrency.equalsIgnoreCase("INR")) {
                        paymentParams.put("amount", price);
                    } else {
                        paymentParams.put("amount", price * 80.0);
                    }
                    paymentParams.put("currency", mCurrency);
                }

                // Always the unconverted parsed price, whichever branch above set the amount.
                paymentParams.put("original_amount", price);
                paymentParams.put("platform", "android");
                paymentParams.put("language", Locale.getDefault().getLanguage());
                paymentParams.put("page_url", "");

                // The gateway receives only the response JSON as its "data" extra. paymentParams
                // is not attached to this intent.
                Intent intent = new Intent(this, PaymentGateway.class);
                intent.putExtra("data", response.toString());
                startActivity(intent);

                Log.d("NEW_ON_LOG_DATA", "openPaymentGatewayActivity: PaymentGateway" + response.toString());

                // Finishing here removes this screen from the back stack once the gateway activity
                // has been started.
                finish();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view == binding.valueText) {
            binding.imageView.setBackground(ContextCompat.getDrawable(this, R.drawable.unfilled_rounded_corner_bg));
            binding.valueText.setBackground(ContextCompat.getDrawable(this, R.drawable.filled_rounded_corner_bg));
            paymentMethod = "stripe";
            selectedIndex = 3;
            openPaymentGateway();
        } else if (view == binding.secondaryButton) {
            binding.imageView.setBackground(ContextCompat.getDrawable(this, R.drawable.filled_rounded_corner_bg));
            binding.valueText.setBackground(ContextCompat.getDrawable(this, R.drawable.unfilled_rounded_corner_bg));

            // timezoneOffset is assigned late in onCreate, after the try block, so it is set
            // before any click can arrive.
            if (timezoneOffset.equalsIgnoreCase("5.5")) {
                paymentMethod = "paytm";
                selectedIndex = 2;
            } else {
                paymentMethod = "paypal";
                selectedIndex = 4;
            }
            openPaymentGateway();
        } else if (view == binding.root) {
            finish();
        }

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ProfileCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(binding.container, new MultiTypeHandler(29));
        // Returns null when no account is signed in. In that case "email" and "full_name" are
        // never put into paymentParams.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account != null) {
            paymentParams.put("email", account.getEmail());
            paymentParams.put("full_name", account.getDisplayName());
        }


        // Any exception in this block, such as a missing key, skips the rest of the block.
        // Execution then continues with the timezone setup below.
        try {
            intent = getIntent();
            response = new JSONObject(intent.getStringExtra("data"));

            String cartItemsJson = getIntent().getStringExtra("cart_items");
            Log.d("INTENT_DATA", "onCreate:" + response.toString());

            if (cartItemsJson != null) {
                Gson gson = new Gson();
                // Supplies the generic list Type that Gson needs to deserialize into a List.
                Type listType = new CartItemsTypeToken().getType();
                cartItems = gson.fromJson(cartItemsJson, listType);
            } else {
                cartItems = new ArrayList<>();
            }
            ((TextView) binding.titleText).setText(getOrderTitle(response.getString("orderfor")));

            // "order_data" holds the addresses and the product list as JSON text, so each is
            // parsed again below. If "order_data" is missing, getJSONObject throws, the outer
            // catch fires, and no summary fragment or category is set.
            JSONObject jsonObject = new JSONObject(String.valueOf(response));
            String billingAddressString = jsonObject.getJSONObject("order_data").getString("billingAddress");
            String deliveryAddressString = jsonObject.getJSONObject("order_data").getString("deliveryAddress");
            String productList = jsonObject.getJSONObject("order_data").getString("productList");


            // A parse failure here only skips the address fields and product name. The "orderfor"
            // dispatch below still runs.
            try {
                JSONObject billingAddress = new JSONObject(billingAddressString);
                JSONObject deliveryAddress = new JSONObject(deliveryAddressString);


                // Extract billing address details
                String billingAddress1 = billingAddress.getString("user_address_line_1") + " " + billingAddress.getString("user_address_line_2");
                String billingCity = billingAddress.getString("user_city");
                String billingState = billingAddress.getString("user_state");
                String billingZipcode = billingAddress.getString("user_zipcode");
                String billingCountry = billingAddress.getString("user_country");

                // Extract delivery address details
                String deliveryAddress1 = deliveryAddress.getString("user_address_line_1") + " " + deliveryAddress.getString("user_address_line_2");
                String deliveryCity = deliveryAddress.getString("user_city");
                String deliveryState = deliveryAddress.getString("user_state");
                String deliveryZipcode = deliveryAddress.getString("user_zipcode");
                String deliveryCountry = deliveryAddress.getString("user_country");



                // The mobile number comes from the billing address. Location fields come from the
                // delivery address.
                paymentParams.put("mobile_number", billingAddress.getString("user_mobile_number"));
                paymentParams.put("country", deliveryCountry);
                paymentParams.put("city", deliveryCity);
                paymentParams.put("state", deliveryState);
                paymentParams.put("zip_code", deliveryZipcode);
                paymentParams.put("address", deliveryAddress1);



                JSONArray productArray = new JSONArray(productList);


                StringBuilder concatenatedProductNames = new StringBuilder();
                // Example: products "A" and "B" build "A, B, " and the trim below leaves "A, B".
                // An empty array leaves the builder empty, so the trim is skipped and the name is
                // "".
                for (int i = 0; i < productArray.length(); i++) {
                    JSONObject product = productArray.getJSONObject(i);
                    String productName = product.getString("productName");

                    // Append product name to the concatenated string
                    concatenatedProductNames.append(productName).append(", ");
                }

                // Remove the trailing comma and space
                if (concatenatedProductNames.length() > 0) {
                    concatenatedProductNames.setLength(concatenatedProductNames.length() - 2);
                }

                paymentParams.put("product_name", concatenatedProductNames.toString());
                // Stored in response as well, because response is what reaches the gateway
                // activity.
                response.put("product_name", concatenatedProductNames.toString());

                Log.d("Billing Address", "Address: " + billingAddress1 + ", City: " + billingCity + ", State: " + billingState + ", Zipcode: " + billingZipcode + ", Country: " + billingCountry);
                Log.d("Delivery Address", "Address: " + deliveryAddress1 + ", City: " + deliveryCity + ", State: " + deliveryState + ", Zipcode: " + deliveryZipcode + ", Country: " + deliveryCountry);



            } catch (JSONException e) {
                e.printStackTrace();
            }


            Log.d("DATA_SEND", "onCreate: " + response.toString());
            // Each non-SHOP branch sets a category, an empty "cart_items" string, and a string
            // list whose order follows the inline comments. It then places a SummaryFragment in
            // R.id.overview.
            if (response.getString("orderfor").equalsIgnoreCase("ASK_ASTRO")) {
                ArrayList list = new ArrayList<>();
                // "email", "phone", "languages", "first_name", "no_of_questions"
                list.add(response.getString("email")); // Email
                list.add(response.getString("phone")); // Phone
                list.add(response.getString("lang")); // Languages
                list.add(response.getString("name")); // First Name
                list.add(response.getString("numberOfQuestion")); // Number of Questions
                Log.d("COUPON_DATA", "onCreate: " + response.getString("place"));


                paymentParams.put("category", "CONSULTANCY");
                paymentParams.put("cart_items", "");

                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // ASK_ASTRO orders pass "afterDiscountAmount" as the amount, while the report
                // branches pass "price".
                Fragment fragment = SummaryFragment.newInstance(2, response.getString("afterDiscountAmount"), list);
                ft.replace(R.id.overview, fragment);
                ft.commit();


                // This replace on R.id.overview is committed after the previous one, so its
                // fragment is the one that ends up in the container.
                SummaryFragment summaryFragment = SummaryFragment.newInstance(2, response.getString("afterDiscountAmount"), list
                );
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.overview, summaryFragment);
                transaction.commit();
            } else if (response.getString("orderfor").equalsIgnoreCase("VARSHPHAL_PDF") || response.getString("orderfor").equalsIgnoreCase("PREMIUM_PDF")) {

                paymentParams.put("category", "DIGITAL_REPORT");
                paymentParams.put("cart_items", "");

                ArrayList list = new ArrayList<>();
                // "email", "phone", "languages", "first_name", "varshphal_year"
                list.add(response.getString("email")); // Email
                list.add(response.getString("phone")); // Phone
                list.add(response.getString("lang")); // Languages
                list.add(response.getString("name")); // First Name
                // The year is added only for Varshphal, so the list has 7 entries there and 6 for
                // premium reports. The first argument is 1 or 0 accordingly.
                boolean isVarshphalOrder = response.getString("orderfor").equalsIgnoreCase("VARSHPHAL_PDF");
                if (isVarshphalOrder) {
                    list.add(response.getString("vyyear")); // Varshphal Year

                }
                list.add(response.getString("charttype")); // Chart Type
                list.add(response.getString("aynamsha")); // Ayanamsha

                SummaryFragment summaryFragment = SummaryFragment.newInstance(isVarshphalOrder ? 1 : 0, response.getString("price"),
                        list);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.overview, summaryFragment);
                transaction.commit();
            } else if (response.getString("orderfor").equalsIgnoreCase("MATCHING_PDF")) {
                paymentParams.put("category", "DIGITAL_REPORT");
                paymentParams.put("cart_items", "");

                ArrayList list = new ArrayList<>();
                // "email", "phone","languages", "boy_first_name", "girl_first_name","chart style","papasamyam","ashtakoot"
                list.add(response.getString("email")); // Email
                list.add(response.getString("phone")); // Phone
                list.add(response.getString("lang")); // Languages
                list.add(response.getString("m_first_name")); // Boy First Name
                list.add(response.getString("f_first_name")); // Girl First Name
                list.add(response.getString("charttype")); // Chart Style
                list.add(response.getString("papasamyam")); // Papasamyam
                list.add(response.getString("ashtakoot")); // Ashtakoot
                SummaryFragment summaryFragment = SummaryFragment.newInstance(3, response.getString("price"),
                        list);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.overview, summaryFragment);
                transaction.commit();
            } else if (response.getString("orderfor").equalsIgnoreCase("SHOP")) {
                paymentParams.put("category", "SHOP");
                paymentParams.put("cart_items", cartItems);
                Log.d("CART_ITEMS", "Cart Items: " + cartItems.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // getOffset returns milliseconds for the current instant, including daylight saving, and
        // is divided by 3600000.0. For example, 19800000 gives 5.5, rendered as "5.5". UTC gives
        // "0.0".
        timezoneOffset = String.valueOf(Calendar.getInstance().getTimeZone().getOffset(new Date().getTime()) / (3600 * 1000.0));

        // Check the timezone offset and set payment options accordingly
        if (timezoneOffset.equalsIgnoreCase("5.5")) {
            // The six-option set: index 2 and index 3 carry the same gateway codes that onClick
            // assigns for those indices.
            methodIcons = new int[]{
                    R.drawable.upi_icon, R.drawable.credit_card_icon, R.drawable.paytm_icon,
                    R.drawable.credit_card_icon, R.drawable.netbanking_icon, R.drawable.wallet_icon};

            methodNames = new String[]{
                    "UPI",
                    "Debit Card",
                    "Paytm",
                    "Credit Card",
                    "Net Banking",
                    "Wallets"};

            methodDescriptions = new String[]{
                    "Google pay, BHIM, PhonePe & more",
                    "", "", "Power by Stripe", "",
                    "Ola Money, Freecharge, Payzapp & more"};

            gatewayCodes = new String[]{
                    "razorpay",
                    "razorpay", "paytm", "stripe", "razorpay", "razorpay"};

            methodKeys = new String[]{
                    "upi", "card", "", "", "netbanking", "wallet"};
            gatewayFees = new int[]{ 5, 5, 2, 3, 5, 5, };


            try {
                // Currency is overwritten here, after the order was parsed, so openPaymentGateway
                // later reads "INR" and applies no conversion.
                response.put("currency", "INR");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Set payment options for other timezones
            methodIcons = new int[]{
                    R.drawable.pp_small,

                    R.drawable.credit_card_icon};

            methodNames = new String[]{
                    "Paypal",
                    "Credit Card",
            };

            methodDescriptions = new String[]{
                    "",
                    "Power by Stripe",};

            gatewayCodes = new String[]{
                    "paypal",
                    "stripe"};

            methodKeys = new String[]{"",
                    ""};
            // The two-option set, with currency forced to "USD" below. Non-SHOP amounts are then
            // multiplied by 80.0 in openPaymentGateway.
            gatewayFees = new int[]{4, 3};

            try {
                response.put("currency", "USD");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Builds one row per option, with a divider only between rows: six options give five
        // dividers. Each card gets an ActionClickListener built with its row index i.
        for (int i = 0; i < methodIcons.length; i++) {
            View view = getLayoutInflater().inflate(R.layout.sub_options, (ViewGroup) binding.iconView, false);
            View devider = getLayoutInflater().inflate(R.layout.divider, (ViewGroup) binding.iconView, false);
            ImageView icon = view.findViewById(R.id.icon);
            TextView title = view.findViewById(R.id.sub_title);
            TextView secondaryTitle = view.findViewById(R.id.secondary_title);
            CardView card = view.findViewById(R.id.root);
            title.setText(methodNames[i]);
            if (!methodDescriptions[i].equalsIgnoreCase("")) {
                secondaryTitle.setText(methodDescriptions[i]);
            } else {
                secondaryTitle.setVisibility(View.GONE);
            }
            icon.setImageResource(methodIcons[i]);
            card.setOnClickListener(new ActionClickListener(this, i, 1));

            ((ViewGroup) binding.iconView).addView(view);

            if (methodIcons.length-1 != i) {

                ((ViewGroup) binding.iconView).addView(devider);

            }
        }


        ((TextView) binding.secondaryButton).setText("Proceed");

        // Listeners are registered last, after response and timezoneOffset are set, which onClick
        // reads.
        binding.imageView.setOnClickListener(this);
        binding.valueText.setOnClickListener(this);
        binding.secondaryButton.setOnClickListener(this);
        binding.root.setOnClickListener(this);

    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
