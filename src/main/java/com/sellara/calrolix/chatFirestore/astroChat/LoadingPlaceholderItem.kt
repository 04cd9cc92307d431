/*
 * Shows a progress loader as a lazy list item only while loading and while no astrologer profiles
 * have arrived. Once the response holds entries or loading stops, it shows nothing.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class LoadingPlaceholderItem(
    private val isLoading: State<Boolean>,
    private val astroProfile: State<AstroProfileResponse?>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        if (isLoading.value) {
            val response = astroProfile.value?.response
            // Show loader only if response is null or empty
            if (response == null || response.isEmpty()) {
                ProgressBarLoader(isLoading = true)
            }
        }
    }
}
