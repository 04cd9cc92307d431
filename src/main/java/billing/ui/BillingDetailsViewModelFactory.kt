/*
 * Hands a ViewModelProvider BillingDetailsViewModel instances, each built on the one repository
 * this factory was given.
 */
package billing.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing.BillingRepository

class BillingDetailsViewModelFactory(
    private val repository: BillingRepository
) : ViewModelProvider.Factory {

    /**
     * Whatever modelClass is asked for, this returns a new BillingDetailsViewModel cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BillingDetailsViewModel(repository) as T
    }
}
