package com.sellara.calrolix.chatFirestore.astroChat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient

/**
 * Builds the list screen's AstroDetailViewModel on the shared API clients, as the detail screen
 * does.
 */
class AstroDetailViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return AstroDetailViewModel(RetroApiClient, RetroApiClient.baseUrlLambda) as T
    }
}
