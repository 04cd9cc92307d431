/*
 * Routes one single-argument call to one of many receiver methods, chosen by the caseIndex fixed
 * at construction. Each branch casts the bound receiver and the argument to the types that case
 * expects, so a wrong pairing fails with ClassCastException instead of being ignored. The two
 * bank-account cases clear a saved launch flag, emit a result event, and then either write a
 * BankResult into form state or reset the view model. Most other cases forward the argument to a
 * single method and answer Unit. The scroll and chat-link cases answer whatever their target
 * returns, and any caseIndex outside 0 to 28 is handled like case 24.
 */
package app.dispatch.refs

import androidx.compose.foundation.gestures.ScrollScope
import app.button.ButtonUiState
import app.chat.ChatCallbackHolder
import app.chat.ChatEvent
import app.chat.ChatLinks
import app.chat.StringIds
import app.checkout.buybutton.PaymentSheetViewModel
import app.di.ServiceLocator
import app.format.FieldHandler
import app.format.FieldState
import app.format.FieldValue
import app.format.Format
import app.format.HeaderItemContent
import app.listeners.Listener
import app.media.parcel.BrandInfo
import app.model.ContentModel
import app.model.LocalizedStringResolver
import app.parcel2.ParcelableCancel
import app.parcel2.ParcelableCancelled
import app.parcel2.ParcelableCompleted
import app.parcel2.ParcelableFailed
import app.parcel2.ParcelableFailure
import app.parcel2.ParcelableHolder
import app.parcel2.ParcelableMarker
import app.parcel2.ParcelableSuccess
import app.parcel6.PaymentSheetLoader
import app.payment.processing.ParcelableAction
import app.parcel8.ActionHandler
import app.parcel8.FailedResult
import app.parcel8.NavigationDismissed
import app.parcel8.NavigationNextStep
import app.parcel8.NavigationResult
import app.parcel8.NavigationSuccess
import app.parcel8.PaymentCallback
import app.parcel8.PaymentCallbackCancel
import app.parcel8.PaymentCallbackFailure
import app.parcel8.PaymentCallbackSuccess
import app.payments.errors.PaymentErrorLogger
import app.payments.errors.PaymentErrorReport
import app.profile2.ProfileAction
import app.profile2.ProfileSyncHelper
import app.reducers.FormReducer
import app.time.LoadingPhase
import app.time.TimerImpl
import app.ui4.SealedState
import app.ui4.StateRenderer
import app.ui5.SelectionHolder
import app.ui5.SelectionUiState
import dordevik.serializers.BankAccount
import dordevik.serializers.LinkedAccount
import com.stripe.android.paymentsheet.analytics.DefaultEventReporter
import com.stripe.android.paymentsheet.analytics.EventReporter
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Bound function reference whose target member is selected by [caseIndex]. */
class DispatchingFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    @JvmField val caseIndex: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * The unchecked-cast suppression covers case 26, which casts the argument to a generic
     * Function1.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        // Handles a result from the ParcelableMarker family. The saved "has_launched" flag is
        // cleared first, so it is reset even if a later step throws on an unknown subtype.
        0 -> {
            val result = p1 as ParcelableMarker
            val viewModel = receiver as BankAccountViewModel
            viewModel.savedStateHandle["has_launched"] = false
            // This is non-null only for a completed result, so the emitted event carries an intent
            // only in that case.
            val completed = result as? ParcelableCompleted
            // The event's status is one of "completed", "failed" or "cancelled". Any other subtype
            // throws before form state is touched.
            viewModel.resultEvents.tryEmit(
                BankResultEvent(
                    when (result) {
                        is ParcelableCompleted -> "completed"
                        is ParcelableFailed -> "failed"
                        is ParcelableCancelled -> "cancelled"
                        else -> throw NoWhenBranchMatchedException()
                    },
                    null,
                    completed?.intent
                )
            )
            // A completed result goes through FormReducer with the mandate flag false, no session
            // id, and the verified value taken from the result. A failure resets with the generic
            // ACH error message. A cancel resets with null, meaning no message.
            when (result) {
                is ParcelableCompleted -> viewModel.formState.update { state ->
                    FormReducer.applyResult(
                        state,
                        BankResult(
                            PaymentMethodAccount(result.paymentMethod),
                            result.bankName,
                            result.last4,
                            result.intent?.id,
                            null,
                            BankAccountViewModel.buildMandateText(viewModel, false),
                            false,
                            result.verified
                        )
                    )
                }
                is ParcelableFailed -> viewModel.reset(
                    LocalizedStringResolver.fromId(StringIds.stripe_paymentsheet_ach_something_went_wrong)
                )
                is ParcelableCancelled -> viewModel.reset(null)
                else -> throw NoWhenBranchMatchedException()
            }
            // The case's value is Unit, whatever the update or reset returned.
            Unit
        }
        // Follows the same flow as case 0 for the ParcelableHolder family. Here the event also
        // carries the session id, read from nested success data.
        1 -> {
            val result = p1 as ParcelableHolder
            val viewModel = receiver as BankAccountViewModel
            viewModel.savedStateHandle["has_launched"] = false
            // Because of the safe-call chain, the event's session id is null when the result is
            // not a success or when any nested link is null.
            val success = result as? ParcelableSuccess
            viewModel.resultEvents.tryEmit(
                BankResultEvent(
                    when (result) {
                        is ParcelableSuccess -> "completed"
                        is ParcelableFailure -> "failed"
                        is ParcelableCancel -> "cancelled"
                        else -> throw NoWhenBranchMatchedException()
                    },
                    success?.data?.result?.session?.id,
                    success?.data?.intent
                )
            )
            when (result) {
                is ParcelableSuccess -> {
                    val data = result.data
                    val intentId = data.intent?.id
                    val accountResult = data.result
                    // A success with no account result is treated like a failure and resets with
                    // the generic error.
                    if (accountResult != null) {
                        val session = accountResult.session
                        val paymentAccount = session.paymentAccount
                        val sessionId = session.id
                        // A BankAccount builds the mandate with true and passes its
                        // instantlyVerified value. A LinkedAccount builds it with false and is
                        // never marked verified. Both pass the same session id twice: once wrapped
                        // in SessionAccount and once as a plain value.
                        when (paymentAccount) {
                            is BankAccount -> viewModel.formState.update { state ->
                                FormReducer.applyResult(
                                    state,
                                    BankResult(
                                        SessionAccount(sessionId),
                                        paymentAccount.bankName,
                                        paymentAccount.last4,
                                        intentId,
                                        session.id,
                                        BankAccountViewModel.buildMandateText(viewModel, true),
                                        paymentAccount.instantlyVerified,
                                        false
                                    )
                                )
                            }
                            is LinkedAccount -> viewModel.formState.update { state ->
                                FormReducer.applyResult(
                                    state,
                                    BankResult(
                                        SessionAccount(sessionId),
                                        paymentAccount.bankName,
                                        paymentAccount.last4,
                                        intentId,
                                        session.id,
                                        BankAccountViewModel.buildMandateText(viewModel, false),
                                        false,
                                        false
                                    )
                                )
                            }
                            // A session without a payment account resets with the generic error
                            // instead of updating the form.
                            null -> viewModel.reset(
                                LocalizedStringResolver.fromId(StringIds.stripe_paymentsheet_ach_something_went_wrong)
                            )
                            else -> throw NoWhenBranchMatchedException()
                        }
                    } else {
                        viewModel.reset(
                            LocalizedStringResolver.fromId(StringIds.stripe_paymentsheet_ach_something_went_wrong)
                        )
                    }
                }
                is ParcelableFailure -> viewModel.reset(
                    LocalizedStringResolver.fromId(StringIds.stripe_paymentsheet_ach_something_went_wrong)
                )
                is ParcelableCancel -> viewModel.reset(null)
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }
        // Cases 2 and 3 pass the argument through unchanged and drop the target's return value.
        2 -> { (receiver as StateRenderer).render(p1 as SealedState); Unit }
        3 -> { (receiver as FieldHandler).handle(p1 as HeaderItemContent); Unit }
        // Applies a text edit to the card-number field. The edit is accepted only if its length
        // fits the current brand's maxLength.
        4 -> {
            val text = p1 as String
            val format = receiver as Format
            format.state.update { current ->
                var fieldValue = current.fieldValue
                val brand = fieldValue.brand
                // For example, with a maxLength of 16, a 17-character text keeps the previous
                // FieldValue. A 16-character text replaces it, keeping the same brand.
                if (text.length <= brand.maxLength()) {
                    fieldValue = FieldValue(text, brand)
                }
                // copyWith runs even when the edit was rejected, so the false flag is written on
                // every call.
                FieldState.copyWith(current, fieldValue, false, 11)
            }
            Unit
        }
        // Any Number argument is converted to Float. The case answers the distance scrollBy
        // reports as consumed, not Unit.
        5 -> (receiver as ScrollScope).scrollBy((p1 as Number).toFloat())
        // Behaves exactly like case 5.
        6 -> (receiver as ScrollScope).scrollBy((p1 as Number).toFloat())
        // Handles a failure while loading the payment sheet state: it logs the error, then reports
        // it together with the time spent in the loading phase. The cast to DefaultEventReporter
        // means another EventReporter implementation would throw here.
        7 -> {
            val error = p1 as Throwable
            val loader = receiver as PaymentSheetLoader
            loader.logger.error("Failure loading PaymentSheetState", error)
            val reporter = loader.eventReporter as DefaultEventReporter
            // The reported duration is the timer's measurement for LoadingPhase.Loading, so the
            // timer must have tracked that phase.
            val duration = (reporter.e_2 as TimerImpl).durationOf(LoadingPhase.Loading)
            reporter.E(PaymentErrorReport(duration, error, 5), null)
            Unit
        }
        // Cases 8 and 9 answer the resolved value from ChatLinks instead of Unit.
        8 -> (receiver as ChatLinks).resolve(p1 as String)
        9 -> (receiver as ChatLinks).resolveAlternate(p1 as String)
        // Several cases here forward identically: 10 and 19, 11 and 17, and 12 and 28.
        10 -> { (receiver as PaymentErrorLogger).log(p1 as String); Unit }
        11 -> { (receiver as EventReporter).r(p1 as String); Unit }
        12 -> { (receiver as ChatCallbackHolder).onEvent(p1 as ChatEvent); Unit }
        13 -> { (receiver as EventReporter).n(p1 as String); Unit }
        14 -> { (receiver as EventReporter).a(p1 as BrandInfo); Unit }
        15 -> { (receiver as EventReporter).u(p1 as Listener); Unit }
        // The action may be null, and null is passed on as-is.
        16 -> { (receiver as PaymentSheetViewModel).updateSelection2(p1 as ParcelableAction?); Unit }
        17 -> { (receiver as EventReporter).r(p1 as String); Unit }
        18 -> { (receiver as EventReporter).onPaymentMethodFormShown(p1 as String); Unit }
        19 -> { (receiver as PaymentErrorLogger).log(p1 as String); Unit }
        // Routes a confirmation navigation result. A next step is handled asynchronously, while
        // every other result becomes a PaymentCallback synchronously.
        20 -> {
            val result = p1 as NavigationResult
            val handler = receiver as ActionHandler
            if (result is NavigationNextStep) {
                // The awaiting key is removed before the coroutine is launched, so it is already
                // gone while handleNextStep runs.
                handler.savedStateHandle.remove<Any>("AwaitingConfirmationResult")
                handler.coroutineScope.launch { handler.handleNextStep(result) }
            } else {
                val callback: PaymentCallback = when (result) {
                    is NavigationSuccess -> PaymentCallbackSuccess(
                        result.intent,
                        result.confirmationType,
                        result.completedFlow
                    )
                    is FailedResult -> PaymentCallbackFailure(result.cause, result.message, result.reason)
                    is NavigationDismissed -> PaymentCallbackCancel(result.action)
                    else -> throw NoWhenBranchMatchedException()
                }
                // Only this branch calls onResult. A next step does not report a result here.
                handler.onResult(callback)
            }
            Unit
        }
        21 -> { (receiver as ProfileSyncHelper).onAction(p1 as ProfileAction); Unit }
        // Answers a resolver built with fromText for every input, null or not. stateLazy.value is
        // read only for non-null text, and its value is not used.
        22 -> {
            val text = p1 as String?
            val helper = receiver as ProfileSyncHelper
            if (text != null) {
                helper.stateLazy.value
            }
            LocalizedStringResolver.fromText("")
        }
        23 -> { (receiver as EventReporter).onPaymentMethodFormInteraction(p1 as String); Unit }
        // Same forwarding as the fallback branch at the end of the when.
        24 -> { (receiver as ServiceLocator).dispatch(p1 as ParcelableAction?); Unit }
        25 -> { (receiver as EventReporter).v(p1 as PrimaryButtonState); Unit }
        // Applies a caller-supplied transform to the stored button state. The result is saved
        // back, so the next transform receives it.
        26 -> {
            val transform = p1 as Function1<Any?, Any?>
            val holder = receiver as SelectionHolder
            val uiState = holder.uiState
            val callbacks = holder.callbacks
            // The transform's result may be null, and null is stored like any other value.
            val button = transform.invoke(holder.buttonState) as ButtonUiState?
            holder.buttonState = button
            if (button != null) {
                // A non-null button supplies both the click callback and the label and enabled
                // values shown in the UI state.
                callbacks.onClick = button.onClick
                uiState.update {
                    SelectionUiState.copyWith(it, button.label, button.enabled, null, false, null, null, 124)
                }
            } else {
                // A null button removes the click callback and restores the initial label. The
                // button is enabled only while a selection exists: for example, when
                // selection.current.value is null, enabled becomes false.
                callbacks.onClick = null
                uiState.update {
                    SelectionUiState.copyWith(
                        it,
                        SelectionHolder.initialLabel(holder.config.labelText, holder.mode),
                        holder.selection.current.value != null,
                        null,
                        false,
                        null,
                        null,
                        124
                    )
                }
            }
            Unit
        }
        // Replaces the content in the UI state with the argument, which may be null, and sets the
        // enabled value to false.
        27 -> {
            val content = p1 as ContentModel?
            (receiver as SelectionHolder).uiState.update {
                SelectionUiState.copyWith(it, null, false, null, false, content, null, 95)
            }
            Unit
        }
        // Behaves exactly like case 12.
        28 -> { (receiver as ChatCallbackHolder).onEvent(p1 as ChatEvent); Unit }
        else -> { (receiver as ServiceLocator).dispatch(p1 as ParcelableAction?); Unit }
    }
}
