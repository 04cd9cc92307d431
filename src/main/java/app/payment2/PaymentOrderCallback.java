package app.payment2;

import android.util.Log;


import app.support3.ResponseCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ApiResult;

/**
 * Callback Class for Payment Order API Calls
 * Handles Payment Order API Calls And Sets The Response To Views
 * Sets The Response To Payment Order View
 *
 * @see Callback
 * @see OrderPaymentViewModel
 * @see StringResponseCallback
 */
public final class PaymentOrderCallback implements Callback, ResponseCallback {

    /**
     * The ViewModel instance passed to this class.
     * Required for managing LiveData and other UI-related data.
     */
    public final OrderPaymentViewModel viewModel;

    /**
     * type selects the handling: 0 shop, 1 create order, and any other value update payment.
     */
    public final int type;

    /**
     * Constructs a new callback instance.
     *
     * @param viewModel The ViewModel instance.
     */
    public PaymentOrderCallback(OrderPaymentViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    /**
     * Called when the API call is successful.
     *
     * @param response The response from the API.
     */
    @Override
    public void onResponse(String response) {
        // setValue throws when called off the main thread, so this overload must be invoked there.
        viewModel.loading.setValue(true);
        try {
            // Parse and set the response
            Log.d("RESPONSE_DATA_SHOP", "onResponse: " + response);
            viewModel.updateResult.postValue(response);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Retrofit on Android delivers callbacks on the main thread, which the setValue calls in
        // types 1 and above rely on. Type 0 uses postValue instead.
        switch (type) {
            case 0:
                viewModel.loading.postValue(true);
                // Type 0 posts an error result when the status is not successful or the body is null.
                ApiResult result = response.isSuccessful() && response.body() != null
                        ? new ApiResult((String) response.body())
                        : new ApiResult(new Exception("HTTP " + response.code() + ": " + response.message()));
                viewModel.shopResult.postValue(result);
                break;
            case 1:
                // loading is set to true on both success and error, and nothing in this class sets
                // it back to false.
                if (response.isSuccessful() && response.body() != null) {
                    // Success, set the response to the view
                    viewModel.loading.setValue(true);
                    String orderResponse = (String) response.body();

                    viewModel.createOrderResult.postValue(orderResponse);
                    Log.d("CALL_PAYMENT_ORDER_LOG_CHECK", " CREATE callPaymentOrder response: " + orderResponse);
                } else {
                    // Failure, handle the error
                    viewModel.loading.setValue(true);
                    Log.e("PAYMENT_ORDER_ERROR", "Failed to create order. Code: " + response.code() + ", Message: " + response.message());
                }
                break;
            default:
                if (response.isSuccessful() && response.body() != null) {
                    // Success, set the response to the view
                    viewModel.loading.setValue(true);
                    String orderResponse = (String) response.body();
                    viewModel.paymentResult.postValue(orderResponse);
                    Log.d("CALL_PAYMENT_ORDER_LOG_CHECK", "Update callUpdatePaymentOrder response: " + orderResponse);
                } else {
                    // Failure, handle the error
                    viewModel.loading.setValue(true);
                    Log.e("PAYMENT_ORDER_ERROR", "Failed to create order. Code: " + response.code() + ", Message: " + response.message());
                }
                break;
        }
    }

    /**
     * Called when the API call fails.
     *
     * @param call The call object.
     * @param t    The throwable error.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        // Only type 0 passes the failure on, as an error result in shopResult. The other types
        // only log, so createOrderResult and paymentResult receive no value on failure.
        switch (type) {
            case 0:
                viewModel.shopResult.postValue(new ApiResult(t));
                viewModel.loading.postValue(true);
                break;
            case 1:
                viewModel.loading.setValue(true);
                // Handle API call failure
                Log.e("PAYMENT_ORDER_FAILURE", "Error creating order", t);
                break;
            default:
                viewModel.loading.setValue(true);
                // Handle API call failure
                Log.e("PAYMENT_ORDER_FAILURE", "Error creating order", t);
                break;

        }
    }
}
