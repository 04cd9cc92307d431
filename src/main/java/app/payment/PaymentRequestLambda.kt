/*
 * Runs one of two ProfileObserver service calls as a restartable suspend lambda, chosen by arity.
 * Arity 0 passes the captured fields and a path list to service.createEntry. Any other arity packs
 * them with owner.locale into a SubmitRequest for service.submitEntry. Both bodies read
 * owner.settings.key and owner.requestOptions() when they run, not when the lambda is built.
 * invoke first calls create to build a fresh copy bound to the given completion, then runs that
 * copy from label 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.payment

import app.media.parcel.RequestMode
import app.media.parcel.RequestSource
import app.media.parcel.SubmitRequest
import kotlinx.coroutines.CoroutineScope
import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

// Suspend lambdas of ProfileObserver: arity 0 creates an entry, any other value submits a request.
class PaymentRequestLambda private constructor(
    val arity: Int,
    val owner: ProfileObserver,
    val ctx_pid: String?,
    val ctx_cmd: String?,
    val ctx_type: String?,
    val ctx_cur: String?,
    val ctx_desc: String?,
    val ctx_ret: String?,
    val ctx_cb: String?,
    val ctx_target: Enum<*>?,
    val ctx_path: Any?,
    var ctx_id: Any?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    /**
     * 0 means the service call has not been made yet, and 1 means it has been issued and a resume
     * is awaited; invokeSuspend rejects any other value.
     */
    var label = 0

    /**
     * Arity 0 form: ctx_id starts null and create overwrites it with its first argument, while tgt
     * and path are kept as ctx_target and ctx_path.
     */
    constructor(
        outer: ProfileObserver,
        pid: String?, tgt: RequestSource, cmd: String?, type: String?, cur: String?,
        path: List<*>, desc: String?, ret: String?, cb: String?,
        completion: Continuation<Any?>?
    ) : this(0, outer, pid, cmd, type, cur, desc, ret, cb, tgt, path, null, completion)

    /**
     * Arity 1 form: the amount is kept in ctx_id and later cast back to Long?, so a null amount
     * passes through as null.
     */
    constructor(
        outer: ProfileObserver,
        pid: String?, cmd: String?, type: String?, cur: String?, desc: String?,
        amount: Long?, ret: String?, tgt: RequestMode, cb: String?, path: String?,
        completion: Continuation<Any?>?
    ) : this(1, outer, pid, cmd, type, cur, desc, ret, cb, tgt, path, amount, completion)

    /**
     * Builds a new instance at label 0 from the captured fields, through the constructor that
     * matches arity; a field whose type does not fit that arity fails here with
     * ClassCastException.
     */
    override fun create(
        p0: Any?,
        completion: Continuation<*>
    ): Continuation<Unit> {
        return when (arity) {
            0 -> {
                val lambda = PaymentRequestLambda(
                    outer = owner,
                    pid = ctx_pid,
                    tgt = ctx_target as RequestSource,
                    cmd = ctx_cmd,
                    type = ctx_type,
                    cur = ctx_cur,
                    path = ctx_path as List<*>,
                    desc = ctx_desc,
                    ret = ctx_ret,
                    cb = ctx_cb,
                    completion = completion as Continuation<Any?>
                )
                lambda.ctx_id = p0
                lambda
            }
            else ->
                PaymentRequestLambda(
                    outer = owner,
                    pid = ctx_pid,
                    cmd = ctx_cmd,
                    type = ctx_type,
                    cur = ctx_cur,
                    desc = ctx_desc,
                    amount = ctx_id as Long?,
                    ret = ctx_ret,
                    tgt = ctx_target as RequestMode,
                    cb = ctx_cb,
                    path = ctx_path as String?,
                    completion = completion as Continuation<Any?>
                )
        }
    }

    /**
     * Each call starts a new copy at label 0 with a successful Unit result, so repeated
     * invocations share no label or outcome.
     */
    override fun invoke(
        p1: CoroutineScope,
        p2: Continuation<Any?>
    ): Any? = (create(p1, p2) as PaymentRequestLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(
        result: Result<Any?>
    ): Any? {
        when (arity) {
            0 -> {
                val created: Any?
                if (label != 0) {
                    // A label other than 0 or 1 means resume came without the start step, so it
                    // fails.
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    // On resume the service outcome arrives in result; a failure is caught and
                    // returned as Result.failure rather than thrown.
                    created = try {
                        result.getOrThrow()
                    } catch (t: Throwable) {
                        return Result.failure<Any?>(t)
                    }
                } else {
                    // A failed incoming result is rethrown before any service call is made.
                    result.getOrThrow()
                    val pid = ctx_pid
                    val tgt = ctx_target as RequestSource
                    val cmd = ctx_cmd
                    val type = ctx_type
                    val cur = ctx_cur
                    val path = ctx_path as List<*>
                    val desc = ctx_desc
                    val ret = ctx_ret
                    val cb = ctx_cb
                    created = try {
                        val c = owner.service
                        val key = owner.settings.key
                        val options = owner.requestOptions()
                        // label is set before the call so that, if createEntry suspends, the later
                        // resume takes the label 1 branch instead of calling again.
                        label = 1
                        c.createEntry(pid, tgt, cmd, key, type, cur, path, options, desc, ret, cb, this)
                    } catch (t: Throwable) {
                        return Result.failure<Any?>(t)
                    }
                    // On suspension the marker is passed up unchanged, and the value arrives later
                    // through resume.
                    if (created == COROUTINE_SUSPENDED) return created
                }
                // The direct path and the resumed path both end here, wrapping the value in
                // Result.success.
                return Result.success(created)
            }
            else -> {
                return when (label) {
                    0 -> {
                        result.getOrThrow()
                        val c = owner.service
                        val key = owner.settings.key
                        // This is the amount captured by the arity 1 constructor, cast back from
                        // ctx_id.
                        val amount = ctx_id as Long?
                        val tgt = ctx_target as RequestMode
                        val cb = ctx_cb
                        val path = ctx_path as String?
                        val request = SubmitRequest(
                            ctx_pid, ctx_cmd, ctx_type, ctx_cur, ctx_desc, owner.locale,
                            amount, ctx_ret, key, tgt, cb, path
                        )
                        // Options are read after the request is built and right before the call,
                        // so they reflect the owner's state at that moment.
                        val options = owner.requestOptions()
                        label = 1
                        val result0 = c.submitEntry(request, options, this)

                        if (result0 == COROUTINE_SUSPENDED) return result0
                        Result.success(result0)
                    }
                    1 -> {
                        // The resumed value is returned as delivered, not wrapped in Result; a
                        // failure is rethrown here.
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
    }
}
