/*
 * Packs many unrelated two-argument functions into one Function2 class: each instance captures a
 * target and an integer kind, and invoke casts the target, p1 and p2 to the types that kind
 * expects before running that kind's body. Callers must pair each kind with a target and arguments
 * of the matching types, because a mismatch throws at the casts. No state is shared between calls
 * beyond the captured target. Results range from pairs, lists and counts to Unit for kinds that
 * only cause side effects, and every kind outside 0 to 18 falls through to the last branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

import android.graphics.RectF
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.text.AndroidParagraph
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt
import app.cardwidget.CardInputStateCollector
import app.cardwidget.CardMultilineStateCollector
import app.cardwidget.CardNumberStateCollector
import app.cardwidget.CardWidgetViewModel
import app.chat.ChatCallbackHolder
import app.chat.ChatListItem
import app.content.ContentModel
import app.dispatch.refs.BankAccountUiState
import app.dispatch.refs.BankAccountViewModel
import app.dispatch2.ParcelReader
import app.flow.CoroutineContextHolder
import app.forms.PhoneEntry
import app.locale.LabeledItem
import app.media.parcel.BrandInfo
import app.media.parcel.PaymentMethodSelection
import app.payments.PaymentSession
import app.payments.config.PaymentDisplayConfig
import app.payments.mapping.PaymentMethodMapper
import app.paymentsheet.PaymentSessionHolder
import app.paymentsheet.state.SheetViewModel
import app.pdfreport.components.setStateValue
import app.ui.fields.DefaultFieldValidator
import form.ui.ScreenDelegate
import app.ui.fields.ScreenFieldState
import com.stripe.android.view.CardFormView
import com.stripe.android.view.CardInputWidget
import com.stripe.android.view.CardMultilineWidget
import com.stripe.android.view.CardNumberEditText
import java.text.Collator
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.launch

/**
 * Two-argument function whose behaviour is selected by [kind]; each kind expects a different
 * captured [target].
 */
class DispatchFunction(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Dispatch happens on every call, and no kind checks its arguments beyond the casts, so a null
     * passed where a non-null type is cast throws rather than returning.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        return when (kind) {
            // Pairs the value with whether it passes, meaning it is long enough or the section is
            // optional. A null minLength counts as 0, so then every value passes. For example,
            // "abc" with minimum 5 in a non-optional section yields Pair("abc", false).
            0 -> {
                val section = target as SectionModel
                val value = p1 as String
                val minLength = p2 as Int?
                Pair(value, value.length >= (minLength ?: 0) || section.isOptional)
            }
            1 -> {
                val state = target as PhoneFieldState
                val phoneEntry = p1 as PhoneEntry
                // Produces two entries: the incoming phone entry under the state's own identifier,
                // and a SECONDARY entry built from the controller's current value with its flag
                // set to true.
                listOf(
                    Pair(state.identifier, phoneEntry),
                    Pair(FieldIdentifier.SECONDARY, PhoneEntry(state.controller.currentValue(), true)),
                )
            }
            2 -> {
                val holder = target as ChatCallbackHolder
                val isEnabled = p1 as Boolean
                val items = p2 as List<*>
                // Short-circuits when enabled. Otherwise it is true only if some ChatListItem's
                // condition holds for the flag provider; other element types are ignored, and an
                // empty list gives false.
                isEnabled ||
                    items.filterIsInstance<ChatListItem>().any {
                        it.condition.isSatisfied(holder.config.settings.flagProvider())
                    }
            }
            3 -> {
                val delimiters = target as CharArray
                val sequence = p1 as CharSequence
                // Finds the first delimiter at or after the start index, case-sensitively, as an
                // (index, length 1) pair. For delimiters ',' and ';' on "a;b" from 0 this gives
                // Pair(1, 1); no match gives null.
                val index = sequence.indexOfAny(delimiters, p2 as Int, false)
                if (index >= 0) Pair(index, 1) else null
            }
            4 -> {
                val strings = target as List<String>
                val sequence = p1 as CharSequence
                val startIndex = p2 as Int
                // With one candidate this is a plain indexOf. With several, each position is tried
                // in turn, and the first candidate in list order that matches there wins, so an
                // earlier position always beats list order.
                val match: Pair<Int, String>? =
                    if (strings.size == 1) {
                        val string = strings.single()
                        val index = sequence.indexOf(string, startIndex)
                        if (index >= 0) Pair(index, string) else null
                    } else {
                        // A negative start is clamped to 0, and the range includes sequence.length
                        // itself, so an empty candidate can still match at the very end.
                        val indices = maxOf(startIndex, 0)..sequence.length
                        if (sequence is String) {
                            // String receivers use the String overload of regionMatches.
                            indices.firstNotNullOfOrNull { index ->
                                strings.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                                    ?.let { Pair(index, it) }
                            }
                        } else {
                            indices.firstNotNullOfOrNull { index ->
                                strings.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                                    ?.let { Pair(index, it) }
                            }
                        }
                    }
                // Replaces the matched string with its length, giving the same (index, length)
                // shape as kind 3. For example, candidates ["ab", "c"] on "xcab" from 0 match "c"
                // at 1, so the result is Pair(1, 1).
                match?.let { Pair(it.first, it.second.length) }
            }
            5 -> {
                val view = target as CardFormView
                val viewModel = p2 as CardWidgetViewModel
                val onBehalfOf = view.onBehalfOf
                // The view's onBehalfOf is pushed to the view model only when it is set and
                // different, so a null on the view never clears the view model's value and an
                // unchanged value causes no setter call.
                if (onBehalfOf != null && viewModel.onBehalfOf != onBehalfOf) {
                    viewModel.setOnBehalfOf(view.onBehalfOf)
                }
                Unit
            }
            6 -> {
                val widget = target as CardInputWidget
                val owner = p1 as LifecycleOwner
                val viewModel = p2 as CardWidgetViewModel
                val onBehalfOf = widget.onBehalfOf
                if (onBehalfOf != null && viewModel.onBehalfOf != onBehalfOf) {
                    viewModel.setOnBehalfOf(widget.onBehalfOf)
                }
                val cardState = viewModel.cardState
                // The collector runs in the owner's lifecycle scope with STARTED as its state, so
                // it ends with the owner. Each invocation launches one more collector.
                owner.lifecycleScope.launch(
                    block = CardInputStateCollector(owner, Lifecycle.State.STARTED, cardState, null, widget),
                )
                Unit
            }
            7 -> {
                val widget = target as CardMultilineWidget
                val owner = p1 as LifecycleOwner
                val viewModel = p2 as CardWidgetViewModel
                val onBehalfOf = widget.onBehalfOf
                if (onBehalfOf != null && viewModel.onBehalfOf != onBehalfOf) {
                    viewModel.setOnBehalfOf(widget.onBehalfOf)
                }
                val cardState = viewModel.cardState
                owner.lifecycleScope.launch(
                    block = CardMultilineStateCollector(owner, Lifecycle.State.STARTED, cardState, null, widget),
                )
                Unit
            }
            // Unlike kinds 6 and 7, this kind does no onBehalfOf sync and only starts the card
            // state collector.
            8 -> {
                val text = target as CardNumberEditText
                val owner = p1 as LifecycleOwner
                val viewModel = p2 as CardWidgetViewModel
                val cardState = viewModel.cardState
                owner.lifecycleScope.launch(
                    block = CardNumberStateCollector(owner, Lifecycle.State.STARTED, cardState, null, text),
                )
                Unit
            }
            // Folds one context element into a running count of elements that match the
            // collector's context. Int.MIN_VALUE marks a mismatch and leaves the total far below
            // any count a matching fold can reach.
            9 -> {
                val collector = target as CoroutineContextHolder
                var count = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val collectElement = collector.collectContext[key]
                // Job elements are compared by ancestry rather than identity, because the emitting
                // job may be a scope coroutine nested under the collecting job.
                if (key === Job) {
                    val collectJob = collectElement as Job?
                    // Walk up through scope coroutines to the job that actually emitted.
                    var emissionParent: Job? = null
                    var job: Job? = element as Job
                    // Stops at the first job that is either the collecting job or not a scope
                    // coroutine. If the walk passes the root, emissionParent stays null, which
                    // matches only a null collectJob.
                    while (job != null) {
                        if (job === collectJob || job !is ScopeCoroutine<*>) {
                            emissionParent = job
                            break
                        }
                        job = job.parentHandle?.parent
                    }
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionParent + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'",
                        )
                    }
                    // A Job adds to the count only when the collector context has one too, so a
                    // null-to-null match adds nothing.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // Non-Job elements must be the very same instance; an element absent from the
                    // collector context is always a mismatch here.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                count
            }
            10 -> {
                val viewModel = target as BankAccountViewModel
                var state = p1 as BankAccountUiState
                val enabled = p2 as Boolean
                val account = state.accountDetails
                // contentFor is consulted only when account details exist. If it returns null, the
                // state passes through unchanged, as it does when accountDetails is null.
                val content = if (account != null) viewModel.contentFor(account.isSelected, enabled) else null
                if (account != null && content != null) {
                    state = state.copy(accountDetails = account.copy(content = content))
                }
                state
            }
            // Orders items by label using the captured collator's rules; the sign of the result
            // follows Comparator conventions.
            11 -> (target as Collator).compare((p1 as LabeledItem).label, (p2 as LabeledItem).label)
            // Kinds 12 to 14 forward their arguments unchanged to the named library functions and
            // return whatever those return.
            12 -> SnapshotStateObserver.onChangesApplied(target as SnapshotStateObserver, p1 as Set<Any>, p2 as Snapshot)
            13 -> AndroidParagraph.isRectIncluded(target as TextInclusionStrategy, p1 as RectF, p2 as RectF)
            14 -> SavedStateHandleSaverKt.saveMutableState(target as Saver<Any?, Any>, p1 as SaverScope, p2 as MutableState<Any?>)
            15 -> {
                val session = target as PaymentSession
                val paymentMethods = p1 as List<PaymentMethodSelection>
                val currentId = p2 as String?
                paymentMethods.map {
                    PaymentMethodMapper.toDisplayModel(it, session.configuration as PaymentDisplayConfig, currentId)
                }
            }
            16 -> {
                val state = target as MutableState<Int>
                val change = p1 as PointerInputChange
                val offset = p2 as Float
                change.consume()
                // The change is consumed whatever the offset. Beyond 30 in either direction the
                // state snaps to 0 for negative or 1 for positive offsets; for example, -40 gives
                // 0, while 10 leaves the state as it was.
                if (offset < -30f) {
                    setStateValue(state, 0)
                } else if (offset > 30f) {
                    setStateValue(state, 1)
                }
                Unit
            }
            17 -> {
                val holder = target as PaymentSessionHolder
                val content = p1 as ContentModel?
                (holder.viewModel as SheetViewModel).state.update { it.copy(content = content) }
                Unit
            }
            18 -> {
                val fieldState = target as ScreenFieldState
                val isComplete = p1 as Boolean
                val fieldValue = p2 as String
                // Builds a one-entry result keyed by the field's identifier. The arguments arrive
                // completeness first, the reverse of PhoneEntry's constructor order.
                ParcelReader.singletonOf(Pair(fieldState.identifier, PhoneEntry(fieldValue, isComplete)))
            }
            else -> {
                // Every remaining kind validates the value against the brand, with an empty list
                // and the brand's own maximum length.
                val delegate = target as ScreenDelegate
                val brand = p1 as BrandInfo
                val fieldValue = p2 as String
                (delegate.validator as DefaultFieldValidator).validate(
                    brand,
                    emptyList(),
                    fieldValue,
                    brand.maxLength(),
                )
            }
        }
    }
}
