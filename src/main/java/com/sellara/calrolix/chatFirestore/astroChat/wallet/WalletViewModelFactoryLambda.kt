/*
 * Returns the activity's default ViewModelProvider.Factory, read on each call rather than stored
 * when the object is built.
 */
package com.sellara.calrolix.chatFirestore.astroChat.wallet

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class WalletViewModelFactoryLambda(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory{
  override fun invoke(): ViewModelProvider.Factory {
    return activity.defaultViewModelProviderFactory
  }
}
