/*
 * Wraps a Kotlin function as a LiveData Observer by passing each changed value to it. equals and
 * hashCode depend only on the wrapped function, so two wrappers around the same function compare
 * equal.
 */
package com.sellara.calrolix.newFlow

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class LoginSyncObserver(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // other must be both an Observer and a FunctionAdapter, and it is equal when its delegate
        // matches.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return functionDelegate == other.functionDelegate
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
