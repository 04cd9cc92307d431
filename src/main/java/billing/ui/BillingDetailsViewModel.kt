package billing.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing.BillingModel
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing.BillingRepository
import kotlinx.coroutines.launch

class BillingDetailsViewModel(
    private val repository: BillingRepository
) : ViewModel() {

    private val _state = mutableStateOf<LoadingState>(LoadingState.Idle)
    val state: MutableState<LoadingState> = _state

    /**
     * The details load as soon as the view model is created, so the screen needs no separate first
     * call.
     */
    init {
        refresh()
    }

    // Returns true when the server accepted the new entry; the details are reloaded then.
    suspend fun addBilling(model: BillingModel.BillingItemModel): Boolean {
        return try {
            val response = repository.addBillingDetails(model)
            if (response.isSuccessful) {
                // The reload is launched without being awaited, so true can be returned before the
                // new details arrive.
                refresh()
                true
            } else false
        } catch (e: Exception) {
            false
        }
    }

    // Returns true when the server accepted the change; the details are reloaded then.
    suspend fun editBilling(model: BillingModel.BillingItemModel): Boolean {
        return try {
            val response = repository.editBillingDetails(model.id, model)
            if (response.isSuccessful) {
                refresh()
                true
            } else false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Each call starts its own coroutine, and overlapping calls are neither cancelled nor merged.
     */
    fun refresh() {
        viewModelScope.launch { BillingDetailsLoader() }
    }
}
