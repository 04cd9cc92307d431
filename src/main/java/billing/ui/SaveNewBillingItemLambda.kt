/*
 * Wraps the view model's addBilling as a suspend call that returns its success flag.
 */
package billing.ui

import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing.BillingModel

suspend fun SaveNewBillingItemLambda(saver: BillingDetailsViewModel, item: BillingModel.BillingItemModel): Boolean = saver.addBilling(item)
