/*
 * Lets ViewModelProvider build PaymentViewModel with a shared RetroApiClient.
 */
package com.sellara.calrolix.chatFirestore.astroChat.paymentModes.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient

class PaymentViewModelFactory(private val apiService: RetroApiClient) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This check also passes for supertypes of PaymentViewModel, such as ViewModel itself.
        if (modelClass.isAssignableFrom(PaymentViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PaymentViewModel(apiService) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
