/*
 * Stores each resumed result and its flag, then calls presentUnavailableDeferredAck again with
 * this object as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.profile2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of the owner's suspend function; marks the resume and re-enters it. */
class ResumeContinuation(
    val owner: ComposeDialogs,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Result<Any?> = Result.success(null)
    /**
     * invokeSuspend ORs in Int.MIN_VALUE, setting the sign bit while keeping any lower bits
     * already present.
     */
    var resumeFlags = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        resumeFlags = resumeFlags or Int.MIN_VALUE
        // Both other arguments are null, and COROUTINE_SUSPENDED is returned whatever this call
        // produces.
        ComposeDialogs.presentUnavailableDeferredAck(owner, null, null, this)
        return COROUTINE_SUSPENDED
    }
}
