/*
 * Loads coupons and validates a coupon. Each flow publishes into a private LiveData of Resource
 * that goes from a loading state to a success or failure state. Both flows get the API interface
 * from the injected client inside viewModelScope, so a pending call is cancelled when the
 * ViewModel is cleared. Exceptions become failure states instead of propagating.
 */
package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient
import kotlinx.coroutines.launch
import app.chatflow.FetchFailureState
import app.chatflow.LoadingState
import app.chatflow.Resource
import app.chatflow.SuccessState

class CouponViewModel(private val apiService: RetroApiClient) : ViewModel() {

     private val _coupons = MutableLiveData<Resource>()
     fun getAllCoupon(productType: String?, reportName: String) {
        Log.d("PRODUCT_ID", "getAllCoupon: productId: $productType")
        // postValue merges posts that land before the main thread runs, so a quick reply can
        // replace this loading state before observers ever see it.
        _coupons.postValue(LoadingState(null, null))
        viewModelScope.launch {
         try {
             val apiInterface = apiService.getBaseUrlLambda()
             // A null productType is sent as the text "null", because toString is called on the
             // nullable value.
             val response = apiInterface.getAllCoupon("ANDROID",productType.toString(),reportName)
             if (response != null) {
                 _coupons.postValue(SuccessState(response, null))
             } else {
                 _coupons.postValue(FetchFailureState("Failed to fetch data: "))
             }
         } catch (e: Exception) {
             Log.d("CRASH_DATA", "fetchData: "+e)
             _coupons.postValue(FetchFailureState("Failed to fetch data: ${e.message}"))
         }
     } }
    val coupons: LiveData<Resource>
        get() = _coupons


    private val _validateCoupon = MutableLiveData<Resource>()
    val validateCoupon: LiveData<Resource>
        get() = _validateCoupon
    fun validateCoupon(request: ValidateCouponRequest) {
        viewModelScope.launch {
            // Setting value directly works here because viewModelScope runs on the main
            // dispatcher.
            _validateCoupon.value = LoadingState(null, null)
            try {
                val response = apiService
                    .getBaseUrlLambda()
                    .validateCoupon( request)
                // A false success flag becomes the fixed text "Invalid coupon", whatever else the
                // reply carries.
                if (response.success) {
                    _validateCoupon.value = SuccessState(response, null)
                } else {
                    _validateCoupon.value = FetchFailureState("Invalid coupon")
                }

            } catch (e: Exception) {
                _validateCoupon.value = FetchFailureState(e.message ?: "Something went wrong")
            }
        }
    }
}
