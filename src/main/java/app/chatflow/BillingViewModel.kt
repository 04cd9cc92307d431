/*
 * Holds the billing list for Compose: it starts in IdleState, loads at construction, and ends in
 * BillingSuccessState or ErrorState. A successful add starts a fresh load. Both calls go through
 * apiClient's baseUrlLambda service.
 */
package app.chatflow

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing.BillingModel
import kotlinx.coroutines.launch
import app.pdf.compose.ApiClientHolder

 class BillingViewModel(val apiClient: ApiClientHolder) : ViewModel() {
    private val  _billingState = mutableStateOf<UiState>(UiState.IdleState)
     /**
      * This is the same state object as _billingState, so outside writers such as
      * FetchBillingDetailsLambda change what this view model shows.
      */
     val billingStateView: MutableState<UiState> = _billingState

    init {
        fetchBillingDetails()
    }

    fun fetchBillingDetails() {
        viewModelScope.launch {
            try {
                val response = apiClient.apiService.baseUrlLambda.getBillingDetails()
                if (response.isSuccessful) {
                    // A successful response with no body yields an empty list, not an error.
                    _billingState.value = UiState.BillingSuccessState(response.body()?.billingList ?: emptyList())
                } else {
                    _billingState.value = ErrorState("Failed to fetch billing details")
                }
            } catch (e: Exception) {
                _billingState.value = ErrorState(e.message ?: "Unknown error")
            }
        }
    }



    suspend fun addBillingDetails2(billingItemModel: BillingModel.BillingItemModel): Boolean {
        return try {
            val response = apiClient.apiService.baseUrlLambda.addBillingDetails(billingItem = billingItemModel)
            val res =  if (response.isSuccessful) {
                // Refresh billing details after adding
                fetchBillingDetails()
                // fetchBillingDetails launches its own coroutine, so true is returned before the
                // refreshed list arrives.
                true
            } else {
                false
            }
            res
        } catch (e: Exception) {
            // Exceptions become false and are not passed on to the caller.
            false
        }
    }

}
