package billing.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing.BillingModel
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing.BillingRepository
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient
import kotlinx.coroutines.launch

class BillingDetailsViewModel(
    internal val repository: BillingRepository
) : ViewModel() {

    private val _state = mutableStateOf<BillingState>(BillingDefaults)
    val state: MutableState<BillingState> = _state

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
        viewModelScope.launch { BillingDetailsLoader(this@BillingDetailsViewModel)() }
    }

    /**
     * Deletes the entry or makes it the default one (BillingActionLambda kinds 0 and 1); the list
     * reloads when the server accepts it.
     */
    fun onItemAction(context: Context, action: BillingAction) {
        val kind = if (action is BillingAction.Delete) 0 else 1
        viewModelScope.launch { BillingActionLambda(kind, this@BillingDetailsViewModel, action.item.id)() }
    }

    companion object {
        /** Builds the view model on the app backend's billing endpoints (`user-billing*`). */
        val Factory: BillingDetailsViewModelFactory
            get() = BillingDetailsViewModelFactory(BillingRepository(RetroApiClient.baseUrlLambda))
    }
}
