/*
 * Resumes ProfileObserver.start: the delivered outcome is saved in result, label is flagged, and
 * start is called again with seven nulls and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.payment

import kotlin.Result
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspended state of ProfileObserver.start.
class SuspendStepElevenContinuation(
    val outer: ProfileObserver,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var label: Int = 0

    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keeps the raw Result payload, so a failure is stored in its wrapped form rather than
        // thrown.
        this.result = result.value
        label = label or Integer.MIN_VALUE
        val result0 = outer.start(null, null, null, null, null, null, null, this)
        if (result0 == COROUTINE_SUSPENDED) return result0
        return result0
    }
}
