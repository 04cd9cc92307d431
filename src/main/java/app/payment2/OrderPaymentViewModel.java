/*
 * Sends payment and shop order requests: each public method takes a JSON object built by the
 * caller and fires one asynchronous request, through either a Retrofit AstroApi call or a
 * PostRequestTask. Replies come back through PaymentOrderCallback or StringResponseCallback, built
 * with this view model and an integer tag that differs per call site. The three update methods
 * first call updateCurrency and read required keys, logging a summary in which a non-INR amount is
 * scaled by 80. Each request body is the caller's JSON serialized; createOrder is the one that
 * adds a key first.
 */
package app.payment2;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.network2.ApiClients;
import app.network2.AstroApi;
import app.support3.PostRequestTask;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPaymentViewModel extends AndroidViewModel {

    public final MutableLiveData<String> createOrderResult = new MutableLiveData<>();
    public final MutableLiveData<String> paymentResult = new MutableLiveData<>();
    public final MutableLiveData<String> askAstroResult = new MutableLiveData<>();
    public final MutableLiveData<String> updateResult = new MutableLiveData<>();
    public final MutableLiveData shopResult = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Starts as INR, and updateCurrency only ever writes INR; the update methods compare against
     * it to decide whether the logged amount is multiplied.
     */
    public String currency = "INR";

    public OrderPaymentViewModel(@NonNull Application application) {
        super(application);
        application.getApplicationContext();
    }

    /**
     * Adds mode APP_ORDER_CREATE to the caller's own object, so the caller sees that key
     * afterwards too; if the key cannot be added, nothing is sent.
     */
    public final void createOrder(JSONObject jsonObject) {
        try {
            jsonObject.put("mode", "APP_ORDER_CREATE");
        } catch (JSONException e) {
            Log.e("PAYMENT_ORDER", "Failed to add key-value to JSON object", e);
            return;
        }

        Log.d("CALL_PAYMENT_ORDER_LOG_CHECK", "CREATE callPaymentOrder: " + jsonObject);

        loading.setValue(false);
        String jsonRequest = jsonObject.toString();
        // A new Retrofit instance and HTTP client are built on every call; callback tag 1 is used
        // by no other call site here.
        ApiClients.lambdaUrlRetrofitBuilder
                .client(ApiClients.tertiaryClientBuilder.build())
                .build()
                .create(AstroApi.class)
                .callCreateOrder(jsonRequest)
                .enqueue(new PaymentOrderCallback(this, 1));
    }

    /**
     * The body is the caller's JSON unchanged, sent through the API gateway builder and default
     * client, with the reply going to PaymentOrderCallback tag 0.
     */
    public final void requestPaytmToken(JSONObject jsonObject) {
        loading.setValue(false);
        String jsonRequest = jsonObject.toString();
        ApiClients.apiGatewayRetrofitBuilder
                .client(ApiClients.defaultClientBuilder.build())
                .build()
                .create(AstroApi.class)
                .callPaytmToken(jsonRequest)
                .enqueue(new PaymentOrderCallback(this, 0));
    }

    public final void createOrderForAskAstro(JSONObject jsonObject) {
        Log.d("CALL_PAYMENT_ORDER_LOG_CHECK", "CREATE callPaymentOrderForAskAstro: " + jsonObject);

        // Only checks that payment_source exists: the value is discarded, and a missing key is
        // logged without stopping the request below.
        try {
            jsonObject.getString("payment_source");
        } catch (JSONException e) {
            Log.e("CALL_PAYMENT_ORDER_LOG_CHECK", "Error parsing currency from JSON: " + e.getMessage());
            e.printStackTrace();
        }

        loading.setValue(false);
        // Posts the JSON to the PHP order endpoint; the string reply goes to
        // StringResponseCallback with tag 0.
        new PostRequestTask("https://api.example/php/admin/createorder.php",
                new StringResponseCallback(this, 0))
                .execute(jsonObject);
    }

    /**
     * Posts the caller's JSON to the shop-order service without reading any key; the reply goes to
     * StringResponseCallback tag 1.
     */
    public final void submitShopOrder(JSONObject jsonObject) {
        Log.d("RESPONSE_DATA", "onResponse: " + jsonObject.toString());
        loading.setValue(false);
        new PostRequestTask("https://api.example/app-services/shop-order/",
                new StringResponseCallback(this, 1))
                .execute(jsonObject);
    }

    public final void updatePaymentOrder(JSONObject json) {
        Log.d("CALL_PAYMENT_ORDER_LOG_CHECK", "UPDATE callUpdatePaymentOrder: " + json);
        // Runs before the amount check so currency reflects the device time zone at the moment of
        // the update.
        updateCurrency();
        try {
            // getString throws JSONException for a missing key, which is rethrown below as
            // RuntimeException, so a missing pstatus, amount, orderid or payment_sub_service
            // reaches the caller before any request is sent.
            String pstatus = json.getString("pstatus");
            String amountStr = json.getString("amount");
            String orderid = json.getString("orderid");
            String payment_sub_service = json.getString("payment_sub_service");

            // A non-numeric amount throws NumberFormatException, which the JSONException catch
            // does not cover, so it also reaches the caller.
            float amount = Float.parseFloat(amountStr);

            HashMap<String, Object> params = new HashMap<>();
            params.put("order_id", orderid);
            params.put("product_name", "DIGITAL_REPORT");
            params.put("platform", "android");
            // Example: amount "10" with currency INR stays 10.0; with any other currency it
            // becomes 800.0, and that scaled value is what the log line shows.
            if(currency.equals("INR")){
                params.put("amount", amount);
            }else {
                amount = amount*80;
                params.put("amount", amount);
            }
            params.put("original_amount", amount);
            params.put("currency", currency);
            params.put("category", "DIGITAL_REPORT");
            params.put("page_url", "");
            params.put("mode of payment", payment_sub_service);
            Log.d("PAYMENTRESPONSE", "callUpdatePaymentOrder: " + pstatus + "-" + amount + "-" + orderid);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        loading.setValue(false);
        // The body is the caller's object as received; PaymentOrderCallback tag 3 receives the
        // reply.
        String jsonStr = json.toString();
        ApiClients.lambdaUrlRetrofitBuilder
                .client(ApiClients.tertiaryClientBuilder.build())
                .build()
                .create(AstroApi.class)
                .callCreateOrder(jsonStr)
                .enqueue(new PaymentOrderCallback(this, 3));
    }

    public final void updatePaymentOrderForAskAstro(JSONObject json) {
        Log.d("CALL_PAYMENT_ORDER_LOG_CHECK", "UPDATE callUpdatePaymentOrderForAskAstro: " + json);
        updateCurrency();
        // Same key checks as updatePaymentOrder plus a required updateFor; here any Exception,
        // including a bad amount, is wrapped in RuntimeException and thrown to the caller.
        try {
            String pstatus = json.getString("pstatus");
            String amountStr = json.getString("amount");
            String orderid = json.getString("orderid");
            String updateFor = json.getString("updateFor");
            String payment_sub_service = json.getString("payment_sub_service");

            float amount = Float.parseFloat(amountStr);

            HashMap<String, Object> params = new HashMap<>();
            params.put("order_id", orderid);
            params.put("product_name", "CONSULTANCY");
            params.put("platform", "android");
            if(currency.equals("INR")){
                params.put("amount", amount);
            }else {
                amount = amount*80;
                params.put("amount", amount);
            }
            params.put("original_amount", amount);
            params.put("currency", currency);
            params.put("category", "CONSULTANCY");
            params.put("page_url", "");
            params.put("mode of payment", payment_sub_service);
            Log.d("PAYMENTRESPONSE", "callUpdatePaymentOrderForAskAstro:" + pstatus + "-" + amount + "-" + orderid + "-" + updateFor);

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        loading.setValue(false);
        // Sends the unchanged JSON to the same PHP endpoint as createOrderForAskAstro, with
        // StringResponseCallback tag 2.
        new PostRequestTask("https://api.example/php/admin/createorder.php", new StringResponseCallback(this, 2)).execute(json);

        Log.d("REQ_ORDER_DATA", "callPaymentOrder: update " + json.toString());


    }

    public final void updateShopOrder(JSONObject json) {
        Log.d("SHOP_DATA", "callShopUpdateOrder: " + json);
        updateCurrency();
        try {
            // Shop updates read payment_status rather than pstatus, and failures in this block are
            // only logged, so the request below is still sent even when keys are missing.
            String pstatus = json.getString("payment_status");
            String amountStr = json.getString("amount");
            String orderid = json.getString("orderid");
            String payment_sub_service = json.getString("payment_sub_service");
            String rawProductName = json.optString("product_name", "Unknown Product");

            try {
                // Normalizes a list-like string: "[Ring , Pendant]" loses its brackets, splits on
                // commas with any surrounding spaces, and rejoins as "Ring, Pendant"; "[]" ends up
                // empty and falls back to Unknown Product.
                String cleanedProductName = rawProductName.replace("[", "").replace("]", "").trim();

                String[] productArray = cleanedProductName.split("\\s*,\\s*");

                StringBuilder formattedProducts = new StringBuilder();
                for (int i = 0; i < productArray.length; i++) {
                    if (i > 0) {
                        formattedProducts.append(", ");
                    }
                    formattedProducts.append(productArray[i].trim());
                }

                rawProductName = formattedProducts.toString();
                if (rawProductName.isEmpty()) {
                    rawProductName = "Unknown Product";
                }
            } catch (Exception e) {
                Log.e("PAYMENTRESPONSE_ERROR", "Error parsing product_name: " + e.getMessage());
            }
            // Stays 0 when the amount is not a number, so processing continues with a zero amount.
            float amount = 0;
            try {
                amount = Float.parseFloat(amountStr);
            } catch (NumberFormatException e) {
                Log.e("PAYMENTRESPONSE_ERROR", "Invalid amount format: " + amountStr);
            }

            HashMap<String, Object> params = new HashMap<>();
            params.put("update_order", orderid);
            params.put("product_name", rawProductName);
            params.put("platform", "android");
            if(currency.equals("INR")){
                params.put("amount", amount);
            }else {
                amount = amount*80;
                params.put("amount", amount);
            }
            params.put("original_amount", amount);
            params.put("currency", currency);
            params.put("category", "PHYSICAL_PRODUCT");
            params.put("page_url", "");
            params.put("payment_sub_service", payment_sub_service);
            Log.d("PAYMENTRESPONSE", "callUpdatePaymentOrderForAskAstro: " + pstatus + "-" + amount + "-" + orderid + "-" + rawProductName);

        } catch (Exception e) {
            Log.e("PAYMENTRESPONSE_ERROR", "Error processing JSON: " + e.getMessage());
            e.printStackTrace();
        }
        loading.setValue(false);
        // Unlike the other PostRequestTask calls, this reply goes to PaymentOrderCallback tag 2
        // rather than a StringResponseCallback.
        new PostRequestTask("https://api.example/app-services/shop-order/", new PaymentOrderCallback(this, 2)).execute(json);

    }





    // Switches to INR when the device time zone is UTC+5:30.
    public final void updateCurrency() {
        TimeZone currentTimeZone = Calendar.getInstance().getTimeZone();
        int offsetInMillis = currentTimeZone.getOffset(new Date().getTime());
        // Example: 19,800,000 ms divided by 3,600,000 gives 5.5, whose string form "5.5" matches;
        // any other offset leaves currency as it was.
        double offsetInHours = offsetInMillis / (1000.0 * 60 * 60);
        if (String.valueOf(offsetInHours).equalsIgnoreCase("5.5")) {
            currency = "INR";
        }
    }
}
