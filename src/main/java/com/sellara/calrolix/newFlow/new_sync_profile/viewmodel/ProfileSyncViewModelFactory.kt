/*
 * Builds ProfileSyncViewModel with both API clients passed to its constructor and refuses any
 * other requested class.
 */
package com.sellara.calrolix.newFlow.new_sync_profile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient
import com.sellara.calrolix.service.retrofit.chat.RetrofitApiInterface

class ProfileSyncViewModelFactory(
    private val apiService: RetroApiClient,
    private val apiServiceChat: RetrofitApiInterface
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True when modelClass is ProfileSyncViewModel or one of its supertypes, so the unchecked
        // cast to T holds; any other class throws below.
        if (modelClass.isAssignableFrom(ProfileSyncViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ProfileSyncViewModel(apiService, apiServiceChat) as T // Pass both APIs
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
