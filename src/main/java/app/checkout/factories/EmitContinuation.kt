/*
 * Holds the suspended state of AstroListFragment.emit: invokeSuspend stores the resumed result,
 * sets label's sign bit, and calls emit again with itself.
 */
package app.checkout.factories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation(@JvmField val owner: AstroListFragment, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    @JvmField
    var savedResult: Any? = null

    @JvmField
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        savedResult = result
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
