/*
 * Runs a two-argument suspend lambda as a resumable state machine. It fetches the payment intent
 * when a client secret exists, hands a failed fetch to the view model's error handler, and
 * otherwise builds a state with onResult and emits it as a result event. stage records where to
 * resume after each suspension, and savedResult keeps the fetch outcome across the error and emit
 * suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package profilesync

import intents.IntentDetails
import results.PaymentResultState
import results.ResultEvent

import kotlinx.coroutines.CoroutineScope

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Fetches the intent, reports a failure to the view model and emits the
 * state built by [onResult] when the fetch did not fail.
 */
class LoadSuspendLambda(
    val viewModel: PaymentResultViewModel,
    val onResult: (Any?) -> Any?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    var savedResult: Any? = null
    /**
     * 0 runs from the start, 1 resumes after the fetch, 2 after error handling and 3 after
     * emitting; any other value throws.
     */
    var stage: Int = 0

    /**
     * Each call builds a fresh instance with stage 0 from the same view model and callback; the
     * scope argument is ignored.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return LoadSuspendLambda(viewModel, onResult, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<*>) as LoadSuspendLambda)
            .invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val owner = viewModel
        val args = owner.args
        val suspended = COROUTINE_SUSPENDED
        var payment: Any?
        // resuming after the error was handled goes straight to the success check
        var errorHandled = false

        when (stage) {
            0 -> {
                result.throwOnFailure()
                val secret = args.clientSecret
                // Without a client secret nothing is fetched and payment stays null, so onResult
                // is still called with a null intent and a state is emitted.
                if (secret == null) {
                    payment = null
                } else {
                    stage = 1
                    payment = owner.intentFetcher.fetch(
                        args.publishableKey,
                        args.stripeAccountId,
                        secret,
                        this
                    )
                    if (payment === suspended) {
                        return suspended
                    }
                }
            }
            1 -> {
                result.throwOnFailure()
                // The fetch outcome arrives wrapped in a Result, and its inner value, either a
                // success payload or a Failure, becomes payment.
                payment = (result.value as Result<*>).value
            }
            // Restores the failure saved before handleError suspended, so the emit step below
            // skips it and the coroutine ends.
            2 -> {
                payment = savedResult
                result.throwOnFailure()
                errorHandled = true
            }
            3 -> {
                result.throwOnFailure()
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        if (!errorHandled) {
            val failure = (payment as? Result.Failure)?.exception
            if (failure != null) {
                savedResult = payment
                stage = 2
                if (owner.handleError(failure, this) === suspended) {
                    return suspended
                }
            }
        }

        if (payment !is Result.Failure) {
            val state = onResult.invoke(payment as IntentDetails?) as PaymentResultState
            val event = ResultEvent(state)
            savedResult = payment
            stage = 3
            if (owner.emitResult(event, this) === suspended) {
                return suspended
            }
        }

        return Unit
    }
}
