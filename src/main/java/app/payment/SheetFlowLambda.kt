/*
 * Packs four separate suspend bodies into one restartable lambda, chosen by arity. Arity 0 looks
 * up an entry through ProfileObserver.service, and arity 1 applies a SheetOutcome to a
 * SheetViewModel. Arity 2 runs an account lookup for a HouseAspectsDialogListener and hands the
 * outcome on, and arity 3 sends a RowActionState to a RowActionController. invoke calls create to
 * make a fresh copy at label 0, then runs it. ctx_flag and ctx_owner are mutable because arities 1
 * and 2 keep values in them across a suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.payment

import app.chat.DialogResultLambda
import app.chat.SheetViewModel
import app.chat.WalletPlacement
import app.factory.Blob
import app.flow.viewmodel.FormState
import app.flow.viewmodel.HouseAspectsDialogListener
import app.handlers.ErrorUtils
import app.media.parcel.RequestSource
import app.media.parcel.RowActionState
import app.parcel6.SheetOutcome
import app.parcel8.ActionFailure
import app.payment.processing.AccountState
import app.payment.processing.EmptyState
import app.rows.RowActionController
import app.wallet.UsageSerializer
import app.wallet.WalletMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlin.NoWhenBranchMatchedException
import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

// Suspend lambdas of several owners, selected by arity.
class SheetFlowLambda private constructor(
    val arity: Int,
    var ctx_flag: Boolean,
    var ctx_owner: Any?,
    val ctx_arg: Any?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    /**
     * This is the resume point within the selected body: arity 0 uses 0 and 1, and the other
     * arities use 0 to 2.
     */
    var label = 0

    /**
     * Arity 0: flag is passed to lookupEntry and arg is the lookup id.
     */
    constructor(
        outer: ProfileObserver,
        arg: String,
        flag: Boolean,
        completion: Continuation<Any?>?
    ) : this(0, flag, outer, arg, completion)

    /**
     * Arity 1: flag starts false and later records whether the wallet account was shown.
     */
    constructor(
        outer: SheetViewModel,
        arg: SheetOutcome,
        completion: Continuation<Any?>?
    ) : this(1, false, outer, arg, completion)

    /**
     * Arity 2 starts with no owner; ctx_owner later holds the UsageSerializer while the lookup is
     * suspended.
     */
    constructor(
        arg: HouseAspectsDialogListener,
        completion: Continuation<Any?>?
    ) : this(2, false, null, arg, completion)

    /**
     * Arity 3: flag picks handlePrimary when true and handleSecondary when false.
     */
    constructor(
        flag: Boolean,
        outer: RowActionController,
        arg: RowActionState,
        completion: Continuation<Any?>?
    ) : this(3, flag, outer, arg, completion)

    /**
     * Builds a new instance of the same arity at label 0 from ctx_owner, ctx_arg and, for arities
     * 0 and 3, ctx_flag; arity 1 restarts with flag false and arity 2 with no owner.
     */
    override fun create(
        p0: Any?,
        completion: Continuation<*>
    ): Continuation<Unit> {
        return when (arity) {
            0 ->
                SheetFlowLambda(
                    outer = ctx_owner as ProfileObserver,
                    arg = ctx_arg as String,
                    flag = ctx_flag,
                    completion = completion as Continuation<Any?>
                )
            1 ->
                SheetFlowLambda(
                    outer = ctx_owner as SheetViewModel,
                    arg = ctx_arg as SheetOutcome,
                    completion = completion as Continuation<Any?>
                )
            2 ->
                SheetFlowLambda(
                    arg = ctx_arg as HouseAspectsDialogListener,
                    completion = completion as Continuation<Any?>
                )

            else ->
                SheetFlowLambda(
                    flag = ctx_flag,
                    outer = ctx_owner as RowActionController,
                    arg = ctx_arg as RowActionState,
                    completion = completion as Continuation<Any?>
                )
        }
    }

    override fun invoke(
        p1: CoroutineScope,
        p2: Continuation<Any?>
    ): Any? = (create(p1, p2) as SheetFlowLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(
        result: Result<Any?>
    ): Any? {
        val arg = ctx_arg
        when (arity) {
            0 -> {
                return when (label) {
                    1 -> {
                        result.getOrThrow()
                    }
                    0 -> {
                        result.getOrThrow()
                        val a = ctx_owner as ProfileObserver
                        val c = a.service
                        val tid = arg as String
                        val loc = ctx_flag
                        val region = a.settings.key
                        val body = a.requestOptions()
                        // label is set before the call, so a resume after suspension lands in the
                        // label 1 branch, which returns the delivered value unwrapped; a direct
                        // return is wrapped in Result.success.
                        label = 1
                        val x = c.lookupEntry(tid, loc, region, body, this)
                        if (x == COROUTINE_SUSPENDED) return x
                        Result.success(x)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            1 -> {
                val c = arg as SheetOutcome
                val q = ctx_owner as SheetViewModel
                val flag: Boolean
                val awaited: Any?
                if (label == 2) {
                    flag = ctx_flag
                    awaited = result.getOrThrow()
                } else {
                    val linked: Any?
                    when (label) {
                        0 -> {
                            result.getOrThrow()
                            val helper = q.walletHelper
                            val config = c.formState.walletConfig
                            // label moves to 1 before prepare and show, so if show suspends, its
                            // Boolean answer is taken up in the label 1 branch.
                            label = 1
                            helper.prepare(config)
                            // Only an account that is ready and idle, in modes 0 and 1, is shown.
                            linked = if (config != null) {
                                val account = config.account
                                if (account != null) {
                                    val state = helper.accounts.stateFor(account).current()
                                    if (state.isReady() && !state.isBusy) {
                                        // Worked case: a ready, idle account whose mode has
                                        // ordinal 1 waits for show. Ordinal 2 or 3, a null config
                                        // or a null account all give false without suspending.
                                        when (config.mode.ordinal) {
                                            0, 1 -> helper.show(account, this)
                                            2, 3 -> false
                                            else -> throw NoWhenBranchMatchedException()
                                        }
                                    } else false
                                } else false
                            } else false
                            if (linked == COROUTINE_SUSPENDED) return linked
                        }
                        1 -> {
                            linked = result.getOrThrow()
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    flag = linked as Boolean
                    if (flag) {
                        // When the account was shown, the sheet navigates to the top wallet
                        // placement, and complete is skipped at the end.
                        q.navigate(AccountState(WalletMode.ENABLED_NO_WEB_FALLBACK), WalletPlacement.SheetTopWallet)
                    }
                    q.selectionTracker.track(c.selection)
                    val uiState = c.action
                    // Actions of type EmptyState or AccountState are not forwarded to
                    // handleAction; any other action is.
                    if (uiState !is EmptyState && uiState !is AccountState) {
                        q.handleAction(uiState)
                    }
                    q.formHolder.update(c.formState)
                    // flag is saved in a field before suspending, so the label 2 branch can read
                    // it back.
                    ctx_flag = flag
                    label = 2
                    val pending = q.pendingWork.await(this)
                    if (pending == COROUTINE_SUSPENDED) return pending
                    awaited = pending
                }
                // Only an ActionFailure result yields an error, mapped through
                // ErrorUtils.fromThrowable. Any other awaited value, or a failure with a null
                // error, gives a null gateway.
                val failure = awaited as? ActionFailure
                val gateway =
                    failure?.error?.let { ErrorUtils.fromThrowable(it) }
                // complete runs only when no wallet account was shown. For example, a null
                // walletConfig gives flag false, so complete receives the form state and the
                // gateway.
                if (!flag) q.complete(c.formState, gateway)
                return Unit
            }

            2 -> {
                val v1 = arg as HouseAspectsDialogListener
                val a: UsageSerializer
                val flag: Boolean
                val snapshot: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        v1.mutableState.update { FormState.copyOf(it, false, null, true, null, null, 223) }
                        // The current text of the primary field is the lookup input.
                        val b = v1.fields.primary.text.value
                        a = v1.usage
                        // The previous enabled value is saved and usage is disabled for the
                        // lookup. Each exit below restores it, whether the lookup fails at once,
                        // fails on resume or succeeds.
                        flag = a.enabled
                        a.enabled = false
                        try {
                            val manager = v1.accountManager
                            val source = RequestSource.USER_ACTION
                            val signal = v1.session.currentId()
                            // The serializer and the saved flag go into fields because a
                            // suspension drops locals; the label 1 branch reads them back to
                            // restore enabled.
                            ctx_owner = a
                            ctx_flag = flag
                            label = 1
                            snapshot = manager.lookupAccount(b, source, true, signal, this)
                        } catch (e: Throwable) {
                            a.enabled = flag
                            throw e
                        }
                        if (snapshot == COROUTINE_SUSPENDED) return snapshot
                    }
                    1 -> {
                        flag = ctx_flag
                        a = ctx_owner as UsageSerializer
                        try {
                            // The resumed value is cast to Result and its raw payload is taken
                            // without unwrapping, so a failed lookup reaches Blob.from in its
                            // wrapped form rather than throwing.
                            snapshot = (result.getOrThrow() as Result<*>).value
                        } catch (e: Throwable) {
                            a.enabled = flag
                            throw e
                        }
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                a.enabled = flag
                val m = Blob.from(snapshot)
                val callback = DialogResultLambda(v1, null, 1)
                // The serializer reference is dropped before the final suspension, since nothing
                // after handleOutcome uses it.
                ctx_owner = null
                label = 2
                // A suspended handleOutcome resumes in the label 2 branch, which only rethrows a
                // failure or returns Unit.
                if (v1.handleOutcome(m, callback, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            else -> {
                val z = arg as RowActionState
                val l = ctx_owner as RowActionController
                return when (label) {
                    0 -> {
                        result.getOrThrow()
                        // ctx_flag decides which handler runs. The chosen label, 1 or 2, only lets
                        // the resume rethrow a failure or return Unit.
                        if (ctx_flag) {
                            label = 1
                            if (l.handlePrimary(z, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } else {
                            label = 2
                            if (l.handleSecondary(z, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                        Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        Unit
                    }
                    2 -> {
                        result.getOrThrow()
                        Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
    }
}
