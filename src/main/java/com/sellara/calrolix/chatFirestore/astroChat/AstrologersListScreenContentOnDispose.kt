/*
 * The result of a Compose DisposableEffect: when the effect is disposed, it detaches observer from
 * lifecycleOwner.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class AstrologersListScreenContentOnDispose(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        // Stops observer from receiving further lifecycle events once disposed.
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
