/*
 * Hands out the activity's default view-model factory on each invocation, reading it at call time
 * rather than at construction.
 */
package com.sellara.calrolix.chatFirestore.astroChat.wallet

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(private val activity: ComponentActivity):()->ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
