@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package profilesync

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of [PaymentResultViewModel.resumeLoad]; the sign bit of [state]
 * marks that the call is being resumed.
 */
class StateContinuation(
    val owner: PaymentResultViewModel,
    impl: ContinuationImpl
) : ContinuationImpl(impl) {

    /**
     * These hold values that must survive a suspension.
     */
    var firstLocal: Any? = null
    var secondLocal: Any? = null
    var result: Any? = null
    var state: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the sign bit tells resumeLoad that this is a resumed call and keeps the label in
        // the low bits. For example, state 1 becomes 0x80000001.
        this.state = this.state or Int.MIN_VALUE
        return PaymentResultViewModel.resumeLoad(owner, this)
    }
}
