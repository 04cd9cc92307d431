package com.sellara.calrolix.newFlow.new_sync_profile

import androidx.lifecycle.Observer

// Forwards every observed change to the given function.
class LoginSyncObserver(private val function: (Any?) -> Unit): Observer<Any?> {
    /**
     * The value is forwarded as is, including null.
     */
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
