/*
 * Resumes ProfileObserver.lookup: it saves the delivered outcome, flags label, and calls lookup
 * again with null and false plus this object, returning whatever that gives.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.payment

import kotlin.Result
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspended state of ProfileObserver.lookup.
class SuspendStepEightContinuation(
    val outer: ProfileObserver,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var label: Int = 0

    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the sign bit but keeps the low bits, so label 1 becomes Integer.MIN_VALUE + 1.
        label = label or Integer.MIN_VALUE
        val result0 = outer.lookup(null, false, this)
        if (result0 == COROUTINE_SUSPENDED) return result0
        return result0
    }
}
