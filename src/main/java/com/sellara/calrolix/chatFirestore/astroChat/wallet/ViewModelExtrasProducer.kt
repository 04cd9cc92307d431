/*
 * Supplies view-model creation extras when invoked, letting a caller-supplied producer override
 * the activity's own defaults.
 */
package com.sellara.calrolix.chatFirestore.astroChat.wallet

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducer(private val extrasProducer:(() -> CreationExtras?)?,private val activity: ComponentActivity):()-> CreationExtras {

    override fun invoke(): CreationExtras {
        // The activity defaults are used both when no producer was given and when the producer
        // returns null.
        return extrasProducer?.invoke()
        ?:activity.defaultViewModelCreationExtras
    }

}
