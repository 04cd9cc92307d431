package com.lorbelia.vedicrishii.payment.billing

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import billing.ui.BillingDetailsViewModel
import billing.ui.BillingScreenHost

class UserBillingDetails : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The factory builds the view model, which is scoped to this activity and survives
        // configuration changes.
        val viewModel: BillingDetailsViewModel by viewModels { BillingDetailsViewModel.Factory }

        setContent {
            BillingScreenHost(viewModel = viewModel)
        }

    }
}
