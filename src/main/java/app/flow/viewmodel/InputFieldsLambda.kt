/*
 * A no-argument suspend block over a HouseAspectsDialogListener that moves it to the
 * InputtingRemainingFields phase and then calls updateInputs with two nulls. invoke takes only the
 * continuation, builds a new instance bound to it through create and runs the body straight away,
 * returning Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow.viewmodel

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class InputFieldsLambda(
    @JvmField val owner: HouseAspectsDialogListener,
    completion: Continuation<*>?
) : SuspendLambda(1, completion as Continuation<Any?>?), (Any?) -> Any? {
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return InputFieldsLambda(owner, completion)
    }

    override operator fun invoke(p1: Any?): Any? {
        return (create(p1 as Continuation<*>) as InputFieldsLambda).invokeSuspend(Result.success<Any?>(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        owner.setInputPhase(InputPhase.InputtingRemainingFields)
        owner.updateInputs(null, null)
        return Unit
    }
}
