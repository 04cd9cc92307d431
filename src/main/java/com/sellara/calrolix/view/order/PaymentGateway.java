/*
 * Runs one checkout for an order that arrives as a JSON string under the "data" intent extra.
 * onCreate parses it into orderData and routes on "orderfor". SHOP orders go to submitShopOrder,
 * and ASK_ASTRO orders without a serverId go to createOrderForAskAstro. An ASK_ASTRO order that
 * carries a serverId starts or prepares its payment at once, using the provider named by
 * payment_source. Any other order goes to createOrder. Razorpay reports back through
 * onPaymentSuccess and onPaymentError, and PayPal through onActivityResult with request code 123.
 * Each outcome becomes an update JSON, built by buildShopOrderJson or buildOrderUpdateJson, and
 * goes back to the view model. The later callbacks read shared fields (orderId, orderFor,
 * paymentSubSource, askAstroOrder), so those must be set before any result arrives.
 */
package com.sellara.calrolix.view.order;

import app.binding.DividerBinding;

import app.profile.AskedQuestion;

import app.payment2.OrderPaymentViewModel;

import com.paytm.pgsdk.PaytmOrder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewbinding.ViewBindings;

import app.network2.ApiClients;
import app.network2.AstroApi;

import app.support.MultiTypeHandler;

import app.ui.flow.ResultHandler;

import observers.PaymentObserver;

import callbacks.TransactionCallback;

import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import com.paytm.pgsdk.TransactionManager;

import com.paypal.android.sdk.payments.PaymentActivity;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.sellara.calrolix.R;
import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.database.roomDatabase.ProductDatabase;
import com.sellara.calrolix.service.AnalyticsApplication;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import requests.ChallengeClockFactory;

public class PaymentGateway extends AppCompatActivity implements PaymentResultListener {

    /**
     * Takes every order, token and update request from this screen; onCreate observes its five
     * result LiveData fields.
     */
    public OrderPaymentViewModel viewModel;
    /**
     * Registered only when payment_source is "stripe", so for any other source it stays null and
     * startStripePayment cannot be used.
     */
    public ActivityResultLauncher creditCardLauncher;
    public DividerBinding binding;

    public ProductDatabase productDatabase;

    public SyncDatabase syncDatabase;

    /**
     * Parsed once in onCreate. The two build methods write orderid, pstatus and transactionId back
     * into it, so it also holds the latest payment outcome.
     */
    public JSONObject orderData;
    /**
     * onCreate sets orderId only for ASK_ASTRO orders with a serverId. The ASK_ASTRO branches pass
     * it to Integer.parseInt, so at that point it must be a plain integer string.
     */
    public String orderId, paymentSource, paymentStatus, orderFor, paymentSubSource;
    public Intent launchIntent;
    /**
     * True when the incoming data already names a server order through "serverId". In that case
     * payment starts directly instead of creating the order first.
     */
    public boolean isServerOrder = false;
    /**
     * Built only for ASK_ASTRO orders. Each result handler rewrites its payment/status pair:
     * "Paid"/"Pending" on success, "Aborted"/"Unpaid" on failure.
     */
    public AskedQuestion askAstroOrder;

    /**
     * Prefix for both the callback URL and the show-payment-page URL that startPaytmPayment
     * builds.
     */
    public String paytmBaseUrl;
    public String paytmMerchantId;
    /**
     * Static, so it is shared by every instance. Each startPaypalPayment call replaces it.
     */
    public static PayPalConfiguration payPalConfig;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so that the view can itself become the content root passed to
        // setContentView below.
        View view = getLayoutInflater().inflate(2131624034, null, false);
        // the layout is only usable when it holds its TextView
        if (ViewBindings.<TextView>findChildViewById(view, 2131429005) == null) {
            String resourceName = view.getResources().getResourceName(2131429005);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
        ConstraintLayout layout = (ConstraintLayout) view;
        binding = new DividerBinding(layout, 0);
        setContentView(layout);

        viewModel = ViewModelProviders.of(this).get(OrderPaymentViewModel.class);
        productDatabase = ProductDatabase.getInstance(AnalyticsApplication.appContext);

        // Opened here for the activity's lifetime and closed in onDestroy.
        syncDatabase = new SyncDatabase(this);
        syncDatabase.openReadable();

        ViewCompat.setOnApplyWindowInsetsListener((ConstraintLayout) binding.rootTwo, new MultiTypeHandler(28));

        paytmBaseUrl = "https://securegw.paytm.in/";
        paytmMerchantId = "YOUR_PAYTM_MERCHANT_ID";

        try {
            // A missing key anywhere in this block throws a JSONException. It is only printed, so
            // the remaining routing is skipped, but the observers below are still attached.
            launchIntent = getIntent();
            orderData = new JSONObject(launchIntent.getStringExtra("data"));
            paymentSource = orderData.getString("payment_source");

            Log.d("NEW_ON_LOG_DATA", "onCreate:paymentSource: " + paymentSource);
            Log.d("NEW_ON_LOG_DATA", "onCreate:jsonObject: " + orderData.toString());

            orderFor = orderData.getString("orderfor");

            Log.d("Page_checkk", "onCreate: " + orderFor);

            // registerForActivityResult has to run before the activity reaches STARTED, which is
            // why the launcher is created in onCreate rather than when the payment starts.
            if (paymentSource.equalsIgnoreCase("stripe")) {
                creditCardLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultHandler(this, 1));
            }

            if (orderFor.equalsIgnoreCase("SHOP")) {
                viewModel.submitShopOrder(orderData);
            } else {
                if (orderFor.equalsIgnoreCase("ASK_ASTRO")) {
                    askAstroOrder = new AskedQuestion();

                    askAstroOrder.profileJson = orderData.getString("profile");
                    askAstroOrder.categoryJson = orderData.getString("category");
                    askAstroOrder.answered = Boolean.FALSE;
                    askAstroOrder.coupon = orderData.getString("couponCode");

                    Calendar calendar = Calendar.getInstance();
                    // The question id is the current time in milliseconds, so two questions
                    // created within the same millisecond would share an id.
                    askAstroOrder.qid = String.valueOf(calendar.getTimeInMillis());

                    // price, afterDiscountAmount, discount and numberOfQuestion must be
                    // whole-number strings. A value such as "99.5" throws NumberFormatException,
                    // which the JSONException handler does not catch.
                    askAstroOrder.amount = Integer.parseInt(orderData.getString("price"));
                    askAstroOrder.afterDiscountAmount = Integer.parseInt(orderData.getString("afterDiscountAmount"));
                    askAstroOrder.discount = Integer.parseInt(orderData.getString("discount"));
                    // Seeds the answer as unanswered with the text "In Progress"; the record also
                    // starts as "Unpaid" with payment "Pending".
                    JSONObject object = new JSONObject();
                    object.put("answered", false);
                    object.put("answer", "In Progress");
                    askAstroOrder.status = "Unpaid";
                    askAstroOrder.answerJson = object.toString();
                    askAstroOrder.mobile = orderData.getString("phone");
                    askAstroOrder.email = orderData.getString("email");
                    askAstroOrder.language = orderData.getString("lang");

                    askAstroOrder.payment = "Pending";

                    askAstroOrder.nQuestion = Integer.parseInt(orderData.getString("numberOfQuestion"));

                    if (orderData.has("serverId")) {
                        isServerOrder = true;
                        orderId = orderData.getString("serverId");
                        if (paymentSource.equalsIgnoreCase("paytm")) {
                            // false selects the paytm_token body, which carries this
                            // serverId-based order id.
                            JSONObject paytmBody = buildPaytmTokenJson(false);
                            viewModel.requestPaytmToken(paytmBody);
                        } else if (paymentSource.equalsIgnoreCase("razorpay")) {
                            startRazorpayPayment(orderData.getString("price"), orderFor);
                        } else if (paymentSource.equalsIgnoreCase("paypal")) {
                            startPaypalPayment(orderData.getString("price"), orderData.getString("orderfor"));
                        } else if (paymentSource.equalsIgnoreCase("stripe")) {
                            startStripePayment();
                        }
                    } else {
                        // The order has to be created first, so no payment is started on this
                        // path.
                        isServerOrder = false;
                        viewModel.createOrderForAskAstro(orderData);
                        Log.d("CALL_PAYMENT_ORDER_LOG_CHECK", "FOR ASK ASTRO: ");
                    }
                } else {
                    Log.d("CALL_PAYMENT_ORDER_LOG_CHECK", "FOR ALL: ");
                    viewModel.createOrder(orderData);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The activity is the lifecycle owner for all five observations, so they stop when it is
        // destroyed. Each observer is given a different integer.
        viewModel.createOrderResult.observe(this, new PaymentObserver(this, 0));
        viewModel.shopResult.observe(this, new PaymentObserver(this, 1));
        viewModel.paymentResult.observe(this, new PaymentObserver(this, 2));
        viewModel.askAstroResult.observe(this, new PaymentObserver(this, 3));
        viewModel.updateResult.observe(this, new PaymentObserver(this, 4));
    }

    public final void startPaypalPayment(String amount, String orderfor) {
        // A fresh configuration is built on every call and also copied into the static field.
        PayPalConfiguration payPalConfig = new PayPalConfiguration();
        payPalConfig.environment("live");
        payPalConfig.clientId("YOUR_PAYPAL_CLIENT_ID");
        this.payPalConfig = payPalConfig;

        String priceString = String.valueOf(amount);
        // The amount string becomes a BigDecimal, so "499" is charged as 499 USD. A non-numeric
        // string throws NumberFormatException. The currency is always USD, whatever orderFor is.
        BigDecimal price = new BigDecimal(priceString);

        PayPalPayment paymentDetails = new PayPalPayment(price, "USD", orderfor, "sale");

        paymentDetails.toString();

        Intent paymentIntent = new Intent(this, PaymentActivity.class);
        paymentIntent.putExtra("com.paypal.android.sdk.paypalConfiguration", payPalConfig);
        paymentIntent.putExtra("com.paypal.android.sdk.payment", paymentDetails);

        // Request code 123 is the value onActivityResult checks to handle the PayPal result.
        startActivityForResult(paymentIntent, 123);
    }

    /**
     * Maps orderFor to a fixed code with case-sensitive equals, unlike the case-insensitive checks
     * elsewhere. Any unmatched value, including a different letter case, gets the same code as
     * PREMIUM_PDF.
     */
    public final String getOrderCode() {
        String code = "YYLUpkI7637OkGeQE8XDgh3A";
        if (orderFor.equals("PREMIUM_PDF")) {
            code = "YYLUpkI7637OkGeQE8XDgh3A";
        } else if (orderFor.equals("MATCHING_PDF")) {
            code = "mdEvuzn0pbsQI763b763w3MAEg";
        } else if (orderFor.equals("VARSHPHAL_PDF")) {
            code = "6f0l8dzq4rDwm892pKxtBC6w";
        } else if (orderFor.equals("ASK_ASTRO")) {
            code = "aYZvNrcW763ZjTtvZzU3yvnA";
        } else if (orderFor.equals("SHOP")) {
            code = "oymnH3NRz8EKb3g3w5lbiw";
        }
        return code;
    }

    /**
     * Builds an UNSUBSCRIBE request with mode "SANDY", the code from getOrderCode, and an entry
     * holding the customer's name and email. It sends the request with enqueue, so the call
     * returns before any response. If orderData lacks name or email, the JSONException stops it
     * and nothing is sent.
     */
    public static void unsubscribeSendy(PaymentGateway gateway) {

        try {
            JSONObject jObject = new JSONObject();
            jObject.put("mode", "SANDY");
            jObject.put("id", gateway.getOrderCode());
            jObject.put("operation", "UNSUBSCRIBE");
            JSONObject entryPayload = new JSONObject();
            entryPayload.put("name", gateway.orderData.getString("name"));
            entryPayload.put("email", gateway.orderData.getString("email"));


            jObject.put("entry", entryPayload);

            Log.d("SENDY_DATA", jObject.toString());
            AstroApi suggestionService = (AstroApi) ApiClients.createSecondaryService();
            suggestionService.callVR(jObject.toString()).enqueue(new ChallengeClockFactory(3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends a failure update routed by orderFor, with the reason string in the transaction-id
     * slot. For example, "CANCEL_PAYMENT_DETAILS" ends up as transactionId (or payment_id for
     * SHOP). The ASK_ASTRO branch also needs orderId to parse as an integer.
     */
    public final void handleFailure(String reason) {
        if (orderFor.equalsIgnoreCase("SHOP")) {
            paymentStatus = "failure";
            JSONObject shopJsonObject = buildShopOrderJson(paymentStatus, reason);
            viewModel.updateShopOrder(shopJsonObject);
        } else {
            if (orderFor.equalsIgnoreCase("ASK_ASTRO")) {
                askAstroOrder.payment = "Aborted";
                askAstroOrder.status = "Unpaid";
                askAstroOrder.serverId = Integer.parseInt(orderId);
                JSONObject updateJsonObject = buildOrderUpdateJson(reason, "failure");
                viewModel.updatePaymentOrderForAskAstro(updateJsonObject);
            } else {
                JSONObject updateJsonObject = buildOrderUpdateJson(reason, "failure");
                viewModel.updatePaymentOrder(updateJsonObject);
            }
        }
    }


    /**
     * Hands the whole orderData to CreditCardDetails as its "data" extra. The result goes to the
     * ResultHandler registered in onCreate.
     */
    public final void startStripePayment() {
        Intent intent = new Intent(this, CreditCardDetails.class);
        intent.putExtra("data", orderData.toString());
        creditCardLauncher.launch(intent);
    }

    /**
     * Opens Razorpay Checkout; the outcome arrives in onPaymentSuccess or onPaymentError through
     * PaymentResultListener.
     */
    public final void startRazorpayPayment(String amount, String orderFor) {
        final Activity activity = this;

        final Checkout checkout = new Checkout();

        // The logo is set in its own try so that a failure here does not stop the checkout from
        // opening.
        try {
            checkout.setImage(R.drawable.app_logo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JSONObject options = new JSONObject();

            options.put("name", "" + getProductName(orderFor));
            options.put("currency", "INR");
            options.put("image", R.drawable.app_logo);
            // Converts whole rupees to paise: "499" becomes 49900. A decimal string throws, and
            // the broad catch below swallows it, so the checkout never opens.
            options.put("amount", Integer.parseInt(amount) * 100);

            JSONObject prefill = new JSONObject();
            prefill.put("email", "" + orderData.getString("email"));
            prefill.put("contact", "" + orderData.getString("phone"));
            // Stores the sub-source for later shop updates and prefills it as the payment method.
            paymentSubSource = orderData.getString("payment_sub_source");
            prefill.put("method", "" + paymentSubSource);

            options.put("prefill", prefill);
            checkout.open(activity, options);
            Log.d("LOG_DATA_OPTIONS", "razorPayPayment: " + options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // opens the Paytm payment page for the order; the result comes back with request code 2
    public static void startPaytmPayment(PaymentGateway gateway, String orderId, String phone, String email) {
        // The callback URL carries the order id as its ORDER_ID query parameter, appended to the
        // base URL.
        String callbackUrl = gateway.paytmBaseUrl + "theia/paytmCallback?ORDER_ID=" + orderId;

        PaytmOrder transactionManager = new PaytmOrder(orderId, gateway.paytmMerchantId, phone, email, callbackUrl);

        TransactionManager paytmService = new TransactionManager(transactionManager, new TransactionCallback(9, gateway, false, orderId));

        paytmService.setShowPaymentUrl(gateway.paytmBaseUrl + "theia/api/v1/showPaymentPage");
        // App invoke is off, so the SDK does not hand the payment to an installed Paytm app.
        paytmService.setAppInvokeEnabled(false);
        paytmService.startTransaction(gateway, 2);
    }

    /**
     * true builds an instamojo_token body with phone and name; false builds a paytm_token body
     * with email only. If a key is missing, the caught JSONException leaves the object partly
     * filled, and that partial object is still returned.
     */
    public final JSONObject buildPaytmTokenJson(boolean instamojo) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (instamojo) {
                jsonObject.put("operation", "instamojo_token");
                jsonObject.put("amount", orderData.getString("price"));
                jsonObject.put("phone", orderData.getString("phone"));
                jsonObject.put("email", orderData.getString("email"));
                jsonObject.put("name", orderData.getString("name"));
                jsonObject.put("purpose", "TEST_MODE");
                jsonObject.put("mode", "LIVE");
            } else {
                jsonObject.put("operation", "paytm_token");
                jsonObject.put("amount", orderData.getString("price"));
                jsonObject.put("email", orderData.getString("email"));
                if (orderData.has("serverId")) {
                    // String concatenation, not arithmetic: an orderId of "1051" becomes "10511".
                    jsonObject.put("order_id", orderId + "1");
                } else {
                    jsonObject.put("order_id", orderId);
                }
                jsonObject.put("mode", "LIVE");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Collects product names for the shop update. If a key is missing or an element is malformed,
     * the fields after it are never set and a partial object is returned.
     */
    public final JSONObject buildShopOrderJson(String pStatus, String transactionId) {
        ArrayList<String> selectedProduct = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        try {
            // productList holds a JSON array encoded as a string inside order_data, so it is read
            // as a string and parsed a second time.
            String orderDataValue = orderData.getJSONObject("order_data").getString("productList");

            JSONArray orderDataArray = new JSONArray(orderDataValue);

            for (int i = 0; i < orderDataArray.length(); i++) {
                JSONObject orderDataObject = orderDataArray.getJSONObject(i);

                selectedProduct.add(orderDataObject.getString("productName"));
            }
            Log.d("PRODUCTNAME", "setShopJsonObject: " + selectedProduct.toString());

            // The same orderId is sent as both update_order and orderid.
            jsonObject.put("update_order", orderId);
            jsonObject.put("payment_id", transactionId);
            jsonObject.put("payment_mode", paymentSource);
            jsonObject.put("payment_status", pStatus);
            jsonObject.put("product_name", selectedProduct);
            jsonObject.put("payment_sub_service", paymentSubSource);
            jsonObject.put("amount", orderData.getString("price"));
            jsonObject.put("orderid", orderId);
            // Mirrors the outcome into orderData so that later readers of it see this result.
            orderData.put("orderid", orderId);
            orderData.put("pstatus", pStatus);
            orderData.put("transactionId", transactionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public final void onDestroy() {
        // The null check covers the case where onCreate did not get as far as creating the
        // database.
        if (syncDatabase != null) {
            syncDatabase.close();
        }
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2 is the one startPaytmPayment passes. This method handles nothing further
        // for it.
        if (requestCode == 2) {
            if (data != null) {
                return;
            }
        } else if (requestCode == 123) {
            // Only a non-null confirmation is reported as success. A RESULT_OK without one sends
            // no update.
            if (resultCode == Activity.RESULT_OK) {
                PaymentConfirmation confirm = data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                if (confirm != null) {
                    try {
                        JSONObject jsonObject = confirm.toJSONObject();
                        // The confirmation is pretty-printed with four-space indentation, and that
                        // whole text is sent as the transaction id.
                        String paymentResponse = jsonObject.toString(4); // Pretty printing with indentation

                        if (orderFor.equalsIgnoreCase("SHOP")) {
                            paymentStatus = "success";
                            JSONObject shopJsonObject = buildShopOrderJson(paymentStatus, paymentResponse);
                            viewModel.updateShopOrder(shopJsonObject);
                        } else {
                            if (orderFor.equalsIgnoreCase("ASK_ASTRO")) {
                                askAstroOrder.payment = "Paid";
                                askAstroOrder.status = "Pending";
                                askAstroOrder.serverId = Integer.parseInt(orderId);
                                JSONObject updateJsonObject = buildOrderUpdateJson(paymentResponse, "Success");
                                viewModel.updatePaymentOrderForAskAstro(updateJsonObject);
                            } else {
                                JSONObject updateJsonObject = buildOrderUpdateJson(paymentResponse, "Success");
                                viewModel.updatePaymentOrder(updateJsonObject);
                            }
                        }

                    } catch (JSONException e) {
                        // If printing fails, the fallback always uses updatePaymentOrder, even for
                        // SHOP or ASK_ASTRO orders.
                        JSONObject updateJsonObject = buildOrderUpdateJson(confirm.toJSONObject().toString(), "Success");
                        viewModel.updatePaymentOrder(updateJsonObject);
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                handleFailure("CANCEL_PAYMENT_DETAILS");
            } else if (resultCode == 2) {
                handleFailure("RESULT_EXTRA_INVALID");
            }
        }
    }


    /**
     * The status is passed through as given: callers send "Success" with a capital S and "failure"
     * in lower case.
     */
    public final JSONObject buildOrderUpdateJson(String transactionId, String pstatus) {
        JSONObject jsonForUpdateOrder = new JSONObject();
        try {
            Log.d("JSONOBJECT_DATA", "setUpdateJSONData: " + orderData.toString());
            jsonForUpdateOrder.put("mode", "APP_ORDER_UPDATE");
            jsonForUpdateOrder.put("orderid", orderId);
            jsonForUpdateOrder.put("pstatus", pstatus);
            jsonForUpdateOrder.put("updateFor", orderFor);
            jsonForUpdateOrder.put("transactionId", transactionId);
            jsonForUpdateOrder.put("amount", orderData.getString("price"));
            // Overwrites paymentSubSource with payment_source. After this, a shop update built
            // later reports that value as payment_sub_service.
            paymentSubSource = orderData.getString("payment_source");
            jsonForUpdateOrder.put("payment_sub_service", paymentSubSource);
            orderData.put("orderid", orderId);
            orderData.put("pstatus", pstatus);
            orderData.put("transactionId", transactionId);
            orderData.put("payment_sub_service", paymentSubSource);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonForUpdateOrder;
    }

    /**
     * Case-insensitive mapping to a display name. Unknown values fall back to the premium-PDF
     * string, and SHOP gets an empty name.
     */
    public final String getProductName(String orderFor) {
        String productName = getResources().getString(R.string.calrolix_pdf_price);
        if (orderFor.equalsIgnoreCase("PREMIUM_PDF")) {
            productName = getResources().getString(R.string.calrolix_pdf_price);
        } else if (orderFor.equalsIgnoreCase("MATCHING_PDF")) {
            productName = getResources().getString(R.string.calrolix_matching);
        } else if (orderFor.equalsIgnoreCase("VARSHPHAL_PDF")) {
            productName = getResources().getString(R.string.varshphal_title);
        } else if (orderFor.equalsIgnoreCase("ASK_ASTRO")) {
            productName = getString(R.string.ask_first_quest);
        } else if (orderFor.equalsIgnoreCase("SHOP")) {
            productName = "";
        }
        return productName;
    }

    @Override
    public void onPaymentSuccess(String s) {
        if (orderFor.equalsIgnoreCase("SHOP")) {
            paymentStatus = "success";
            JSONObject shopJsonObject = buildShopOrderJson(paymentStatus, s);
            viewModel.updateShopOrder(shopJsonObject);
        } else {
            if (orderFor.equalsIgnoreCase("ASK_ASTRO")) {
                askAstroOrder.payment = "Paid";
                askAstroOrder.status = "Pending";
                askAstroOrder.serverId = Integer.parseInt(orderId);
                JSONObject updateJsonObject = buildOrderUpdateJson(s, "Success");
                viewModel.updatePaymentOrderForAskAstro(updateJsonObject);
            } else {
                JSONObject updateJsonObject = buildOrderUpdateJson(s, "Success");
                viewModel.updatePaymentOrder(updateJsonObject);
            }
        }
    }

    @Override
    public void onPaymentError(int i, String s) {
        handleFailure("ON_TRANSACTION_CANCEL");
    }

}
