/*
 * Returns the activity's ViewModelStore on each call, so view models live as long as the activity.
 */
package com.sellara.calrolix.chatFirestore.astroChat.wallet

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class WalletViewModelStoreLambda(private val activity: ComponentActivity) : () -> ViewModelStore{
  override fun invoke(): ViewModelStore {
    return activity.viewModelStore
  }
}
