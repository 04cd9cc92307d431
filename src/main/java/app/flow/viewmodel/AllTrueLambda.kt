/*
 * A three-argument suspend function that returns true only when its three Boolean arguments are
 * all true. Each call builds a fresh instance bound to the caller's continuation, copies the three
 * values into its fields and runs the body at once, so it never suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow.viewmodel

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class AllTrueLambda(
    arity: Int,
    completion: Continuation<*>?
) : SuspendLambda(arity, completion as Continuation<Any?>?), (Any?, Any?, Any?, Any?) -> Any? {
    @JvmField
    var first: Boolean = false

    @JvmField
    var second: Boolean = false

    @JvmField
    var third: Boolean = false

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // A non-Boolean argument throws ClassCastException here.
        val firstValue = p1 as Boolean
        val secondValue = p2 as Boolean
        val thirdValue = p3 as Boolean
        val continuation = p4 as Continuation<*>?
        val lambda = AllTrueLambda(4, continuation)
        lambda.first = firstValue
        lambda.second = secondValue
        lambda.third = thirdValue
        return lambda.invokeSuspend(Result.success<Any?>(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        return first && second && third
    }
}
