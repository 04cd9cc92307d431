package com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing

import app.chatflow.BillingViewModel

/** Adds the billing item from the bottom sheet through the view model. Returns true if saved, false otherwise. */
suspend fun submitBillingItemFromSheet(
    viewModel: BillingViewModel,
    billingItem: BillingModel.BillingItemModel
): Boolean = viewModel.addBillingDetails2(billingItem)
