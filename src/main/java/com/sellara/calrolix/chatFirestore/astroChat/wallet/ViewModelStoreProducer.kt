/*
 * Returns the activity's view-model store on each invocation, so view models obtained through it
 * are scoped to that activity.
 */
package com.sellara.calrolix.chatFirestore.astroChat.wallet

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) : ()->ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
