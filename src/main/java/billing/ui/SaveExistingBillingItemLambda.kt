/*
 * Wraps the view model's editBilling as a suspend call that returns its success flag.
 */
package billing.ui

import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing.BillingModel

suspend fun SaveExistingBillingItemLambda(saver: BillingDetailsViewModel, item: BillingModel.BillingItemModel): Boolean = saver.editBilling(item)
