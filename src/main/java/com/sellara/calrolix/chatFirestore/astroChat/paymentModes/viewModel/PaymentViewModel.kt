/*
 * Sends a payment order request through the Retrofit client and publishes the outcome as
 * observable LiveData. initiatePayment enqueues the call asynchronously, and the callback writes
 * either the server body or a locally built error response into the private mutable holder.
 * Observers read that holder through the read-only view.
 */
package com.sellara.calrolix.chatFirestore.astroChat.paymentModes.viewModel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.PaymentModel
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentViewModel(private val apiService: RetroApiClient) : ViewModel() {

    private val _paymentResponse = MutableLiveData<PaymentModel.PaymentResponse>()
    val paymentResponse: LiveData<PaymentModel.PaymentResponse> = _paymentResponse

    fun initiatePayment(paymentRequest: PaymentModel.PaymentRequest) {
        apiService.getPaymentApi().initiatePaymentOrder(paymentRequest)
            .enqueue(object : Callback<PaymentModel.PaymentResponse> {
                override fun onResponse(
                    call: Call<PaymentModel.PaymentResponse>,
                    response: Response<PaymentModel.PaymentResponse>,
                ) {
                    Log.d("PAYMENT_LOG","Fun Called")
                    Log.d("PAYMENT_LOG","Response: ${paymentRequest.merchant}")
                    Log.d("PAYMENT_LOG","Response: ${paymentRequest.order_data}")
                    Log.d("PAYMENT_LOG","Response: ${paymentRequest.billing_data}")
                    Log.d("PAYMENT_LOG","Response: ${paymentRequest.email}")
                    Log.d("PAYMENT_LOG","Response: ${paymentRequest.order_data}")
                    Log.d("PAYMENT_LOG","Response: ${paymentRequest}")
                    Log.d("PAYMENT_LOG","Response: ${response}")
                    // isSuccessful is true only for HTTP codes 200 to 299.
                    if (response.isSuccessful) {
                        // A successful response with an empty body publishes null, so observers
                        // must handle null.
                        _paymentResponse.value = response.body()
                    } else {
                        // Every non-2xx code is reported as the same fixed 500 "Error" response,
                        // so observers cannot tell, for example, 401 from 503.
                        _paymentResponse.value = PaymentModel.PaymentResponse(500, false, "Error", null)
                    }
                }

                override fun onFailure(call: Call<PaymentModel.PaymentResponse>, t: Throwable) {
                    Log.e("PaymentError", "Error: ${t.message}")
                    // Transport or parsing failures carry the message "Failed to connect", which
                    // is the only thing that separates them from HTTP errors.
                    _paymentResponse.value = PaymentModel.PaymentResponse(500, false, "Failed to connect", null)
                }
            })
    }
}
