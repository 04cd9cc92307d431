/*
 * Resumes ProfileObserver.fetch: it saves the outcome, flags label, and calls fetch again with one
 * null and this object, returning whatever that gives.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.payment

import kotlin.Result
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspended state of ProfileObserver.fetch.
class SuspendStepTwoContinuation(
    val outer: ProfileObserver,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var label: Int = 0

    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets only the sign bit; label 1, for instance, becomes Integer.MIN_VALUE + 1.
        label = label or Integer.MIN_VALUE
        val result0 = outer.fetch(null, this)
        if (result0 == COROUTINE_SUSPENDED) return result0
        return result0
    }
}
