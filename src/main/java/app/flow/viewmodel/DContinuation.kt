/*
 * Saved state for a suspended HouseAspectsDialogListener.processInput call on owner: each resume
 * keeps the outcome in result, sets the top bit of label and re-enters processInput with a null
 * input and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow.viewmodel

import kotlin.coroutines.jvm.internal.ContinuationImpl

class DContinuation(
    @JvmField val owner: HouseAspectsDialogListener,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField
    var service: HouseAspectsDialogListener? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return HouseAspectsDialogListener.processInput(owner, null, this)
    }
}
