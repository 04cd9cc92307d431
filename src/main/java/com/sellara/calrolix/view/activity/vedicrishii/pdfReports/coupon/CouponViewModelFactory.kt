/*
 * Lets ViewModelProvider build a CouponViewModel around the given RetroApiClient; asking for an
 * unrelated class throws IllegalArgumentException.
 */
package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient

class CouponViewModelFactory(
    private val apiService: RetroApiClient
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes such as ViewModel, which then receive a
        // CouponViewModel.
        if (modelClass.isAssignableFrom(CouponViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CouponViewModel(apiService) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
