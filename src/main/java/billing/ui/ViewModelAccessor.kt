/*
 * A lambda that returns one of two ViewModel inputs from the billing details owner.
 */
package billing.ui

import com.lorbelia.vedicrishii.payment.billing.UserBillingDetails

class ViewModelAccessor(
    private val details: UserBillingDetails,
    private val kind: Int
) : () -> Any {
    override operator fun invoke(): Any {
        // Kind 0 returns the store, and any other value returns the default creation extras.
        return when (kind) {
            0 -> details.viewModelStore
            else -> details.defaultViewModelCreationExtras
        }
    }
}
