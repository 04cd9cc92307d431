/*
 * Sends an astrologer review over the network in a ViewModel-scoped coroutine and exposes the
 * outcome as a state flow. The flow holds null until the first submission finishes, then Success
 * or Failure from the latest call.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sellara.calrolix.service.retrofit.chat.RetroApiClient

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ReviewViewModel : ViewModel() {

    private val _reviewResult = MutableStateFlow<Result<Unit>?>(null)
    val reviewResult: StateFlow<Result<Unit>?> = _reviewResult

    fun astrologerReviewApi(
        astroId: Int,
        rating: Int,
        reviewMessage: String,
        userName: String,
        userLocation: String
    ) {
        viewModelScope.launch {
            try {
                val ratingRequest = RatingRequest(
                    astroId,
                    rating,
                    reviewMessage,
                    userName,
                    userLocation
                )

                RetroApiClient
                    .baseUrlLambda
                    .astrologerReviewApi(ratingRequest)

                // Success is set only when the call returns without throwing; whatever it returns
                // is ignored.
                _reviewResult.value = Result.Success(Unit)

            } catch (e: Exception) {
                // Any exception thrown while building or sending the request becomes a Failure
                // carrying it.
                _reviewResult.value = Result.Failure(e)
            }
        }
    }
}
