/*
 * Shows the Compose billing screen inside an activity, using the app theme and a view model built
 * by its own Factory.
 */
package com.lorbelia.vedicrishii.payment.billing

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import billing.ui.BillingDetailsViewModel
import billing.ui.BillingScreen
import theme.AppTheme

class UserBillingDetails : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The viewModels delegate keeps one instance across configuration changes.
        val viewModel: BillingDetailsViewModel by viewModels { BillingDetailsViewModel.Factory }

        setContent {
            // The billing screen in the app's colour theme.
            AppTheme { BillingScreen(viewModel) }
        }

    }
}
