/*
 * Saved state for a suspended HouseAspectsDialogListener.processSession call on owner, with slots
 * for a session, a phone-number flag and a listener besides result and label. Each resume stores
 * the outcome, sets label's top bit and calls processSession again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow.viewmodel

import app.core.UserSession
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EContinuation(
    @JvmField val owner: HouseAspectsDialogListener,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField
    var service: HouseAspectsDialogListener? = null

    @JvmField
    var userSession: UserSession? = null

    @JvmField
    var isPhoneNumber: Boolean = false

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return HouseAspectsDialogListener.processSession(owner, this)
    }
}
