/*
 * A suspend lambda of two arguments whose body is split into resume points tracked by label, so
 * each call to invokeSuspend continues from where the previous one stopped. The flow runs create,
 * then invoke, then invokeSuspend, then resumes into invokeSuspend again. The nonzero variant
 * builds a fresh variant-0 lambda and hands it to withContext, so the two variants nest rather
 * than share state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.profile2

import app.dispatch2.ParcelReader
import app.payment.processing.SettingsState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Variant 0 waits on the owner's result channel and inspects the item;
 * any other variant runs variant 0 on the owner's background context.
 */
class ItemCheckLambda(
    val owner: ComposeDialogs,
    val item: SettingsState?,
    val flag: Boolean?,
    continuation: Continuation<Any?>?,
    val variant: Int
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * Resume point: 0 before the first step, 1 after the suspending call has been started, 2 once
     * variant 0 has finished; any other value rejects the resume.
     */
    var label = 0

    /**
     * Any nonzero variant is copied as variant 1, and the copy takes the new completion so it
     * resumes independently of this instance.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        if (variant == 0) {
            ItemCheckLambda(owner, item, flag, completion as Continuation<Any?>, 0) as Continuation<Unit>
        } else {
            ItemCheckLambda(owner, item, flag, completion as Continuation<Any?>, 1) as Continuation<Unit>
        }

    /**
     * Runs a fresh copy whose label starts at 0; for a nonzero variant the copy's own outcome is
     * dropped and COROUTINE_SUSPENDED is returned instead.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val created = create(scope as CoroutineScope, completion as Continuation<*>) as ItemCheckLambda
        return if (variant == 0) {
            created.invokeSuspend(Result.success(Unit))
        } else {
            created.invokeSuspend(Result.success(Unit))
            COROUTINE_SUSPENDED
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        if (variant == 0) {
            val value: Any?
            when (label) {
                0 -> {
                    // A failure passed to the first resume is rethrown before any work starts.
                    result.getOrThrow()
                    label = 1
                    // Label is set before starting so that, if receive suspends, the later resume
                    // with this as completion lands in branch 1 carrying the received element.
                    value = (suspend { owner.resultChannel.receive() }).startCoroutineUninterceptedOrReturn(this)
                    if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                1 -> value = result.getOrThrow()
                2 -> return result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Only a null received value goes on to the item checks.
            if (value != null) throw ClassCastException()
            // A null item skips the readiness check.
            item?.let {
                val target = it.item
                val id = target.id
                if (!target.isReady()) target.enabled
            }
            flag == true
            label = 2
            throw NullPointerException()
        }

        val value: Any?
        when (label) {
            0 -> {
                result.getOrThrow()
                // The context is read when this step runs, not when the lambda is created.
                val context = owner.backgroundContext
                // Variant 0 with no continuation, so withContext runs the receive-and-inspect
                // branch on the background context.
                val nested = ItemCheckLambda(owner, item, flag, null, 0)
                label = 1
                value = (suspend { withContext(context, nested as suspend CoroutineScope.() -> Any?) })
                    .startCoroutineUninterceptedOrReturn(this)
                if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> value = result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A null outcome from the background step is reported through ParcelReader.fail before the
        // exception is thrown.
        if (value == null) {
            ParcelReader.fail()
            throw NullPointerException()
        }
        throw ClassCastException()
    }
}
