package com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing

import app.chatflow.BillingViewModel

/** Adds the billing item through the view model. Returns true if saved, false otherwise. */
suspend fun submitBillingItem(
    viewModel: BillingViewModel,
    billingItem: BillingModel.BillingItemModel
): Boolean = viewModel.addBillingDetails2(billingItem)
