/*
 * Stores the result it is resumed with, sets the sign bit of label, and calls
 * viewModel.addBilling(null, this) again so that suspending call carries on with this
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package billing.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl

class DeleteContinuation(
    val viewModel: BillingDetailsViewModel,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

    var savedModel: BillingDetailsViewModel? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return viewModel.addBilling(null, this)
    }
}
