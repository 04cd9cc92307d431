package billing.ui

import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing.BillingModel

/**
 * The billing details screen's states besides ErrorState (BillingContent draws each): the details
 * are still loading, or they arrived as billingList (possibly empty).
 */
object BillingDefaults : BillingState()

data class AstroListFragment(val billingList: List<BillingModel.BillingItemModel>) : BillingState()

/** What the overflow menu of a saved entry asks the view model to do with it. */
sealed class BillingAction(val item: BillingModel.BillingItemModel) {
    class Delete(item: BillingModel.BillingItemModel) : BillingAction(item)
    class SetDefault(item: BillingModel.BillingItemModel) : BillingAction(item)
}
