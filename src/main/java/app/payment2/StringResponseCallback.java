/*
 * Routes the string reply of a payment order request to one LiveData of OrderPaymentViewModel,
 * picked by the type given at construction. Type 0 goes to createOrderResult, 1 to askAstroResult
 * and any other value to paymentResult. Each branch sets loading to true before posting the reply.
 */
package app.payment2;

import android.util.Log;

import app.support3.ResponseCallback;

/**
 * Callback for handling string API responses of the ask-astro payment order calls.
 *
 * @see ResponseCallback
 * @see PaymentOrderCallback
 */
public final class StringResponseCallback implements ResponseCallback {
    public final int type;
    public final OrderPaymentViewModel viewModel;
    public StringResponseCallback(OrderPaymentViewModel viewModel, int type) {
        this.viewModel = viewModel;
        this.type = type;
    }

    @Override
    public final void onResponse(String response) {
        switch (type) {
            case 0:
                Log.d("CALL_PAYMENT_ORDER_LOG_CHECK", " CREATE callPaymentOrderForAskAstro response: " + response);
                // loading is set with setValue, which LiveData allows only on the main thread, so
                // onResponse must be called there. The reply itself goes out with postValue.
                viewModel.loading.setValue(true);
                // Parse and set the response
                try {
                    viewModel.createOrderResult.postValue(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                viewModel.loading.setValue(true);
                // Parse and set the response
                try {
                    Log.d("RESPONSE_DATA_SHOP", "onResponse: " + response);
                    viewModel.askAstroResult.postValue(response);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Any type other than 0 or 1 lands here, so an unexpected type is handled as a payment
            // update.
            default:
                viewModel.loading.setValue(true);
                Log.d("CALL_PAYMENT_ORDER_LOG_CHECK", "Update callUpdatePaymentOrderForAskAstro response: " + response);
                try {
                    viewModel.paymentResult.postValue(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }
}
