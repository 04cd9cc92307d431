/*
 * Bundles many small callbacks into one function object: kind selects a branch, first and second
 * carry the captured values, and p1 is the call argument, which each branch casts to the types it
 * needs. Kinds 0 to 19 hold their own logic: payment results, search queries, focus tracking,
 * checkbox toggles, country selection, navigation options, challenge token timeouts, and lifecycle
 * or layout listeners. The later kinds forward the three values to library functions. State shared
 * between calls lives only in the captured objects, such as MutableState holders and Ref boxes,
 * which branches read and write in place.
 */
package profilesync

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.InfiniteTransitionKt
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TransitionKt
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManagerKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity
import com.stripe.android.view.CountryTextInputLayout
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ProfileSyncViewModel

import captcha.TokenChallengeSession
import captcha.TokenHandle
import checkbox.CheckboxFieldController
import common.PopUpToConfig
import country.CountryEntry
import databinding.ContentBinding
import dispatch.HandlerScheduler
import elements.BringIntoViewLambda
import app.ui.compose.SameAsShippingFieldController
import elements.SectionModel
import elements.TextFieldController
import hosts.StarterHost
import inject.ValueProvider
import intents.IntentDetails
import launchers.LauncherHolder
import layouts.LayoutStateListener
import locking.LockImpl
import locking.OwnedWaiter
import observers.CallbacksObserver
import observers.LifecycleCallbacks
import parsers.PaymentMethodParser
import payment.PaymentMethodArgs
import results.PaymentResultState
import results.SelectedPaymentMethod
import screens.DisposeAction
import screens.NavigationOptions
import screens.PopUpToGraph
import session.ChallengeSession
import sessionconfig.ChallengeConfig
import startconfig.StarterConfig
import starters.HostStarter
import starters.LauncherStarter
import tasks.ResumeTask
import threeds.ChallengeResult
import timeout.TimeoutTask
import transaction.ChallengeResultLambda
import util.StateUpdates

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Several one-argument lambdas in one class: [kind] picks the body,
 * [first] and [second] are the values it captured.
 */
class LambdaDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {

    /**
     * Each cast is checked at runtime only against the erased class. A kind paired with captured
     * values of the wrong class throws ClassCastException, while a wrong generic argument, such as
     * MutableState<Int> for kind 1, passes the cast unnoticed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Builds the result state for a fetched intent by parsing the payment method JSON from
        // args. A parse failure is logged and turned into a null selection rather than thrown, so
        // a state is still produced; malformed JSON gives PaymentResultState(intent, null, null).
        0 -> {
            val viewModel = first as PaymentResultViewModel
            val args = second as PaymentMethodArgs
            val intent = p1 as IntentDetails?
            val json = args.paymentMethodJson
            val paymentMethod = try {
                PaymentMethodParser().parse(JSONObject(json))
            } catch (e: Exception) {
                viewModel.logger.error("Failed to parse PaymentMethod", e)
                null
            }
            // A selection exists only when parsing succeeded; it combines the parsed method with
            // the save option, wallet type and billing details taken from args.
            val selection = if (paymentMethod != null) {
                SelectedPaymentMethod(
                    paymentMethod,
                    args.saveOption,
                    args.walletType,
                    args.billingDetails
                )
            } else {
                null
            }
            // The intent, which may be null, is passed through as is, and the second slot is
            // always null here.
            PaymentResultState(intent, null, selection)
        }

        // Search callback: the text is written to the captured state, then handed to the view
        // model as the search query, and the branch returns Unit.
        1 -> {
            val model = first as ProfileSyncViewModel
            val state = second as MutableState<String>
            val query = p1 as String
            state.value = query
            model.updateSearchQuery(query)
            Unit
        }

        // Hands the challenge result to a coroutine on the activity's lifecycle scope, so the work
        // is tied to the activity lifecycle. This call returns the launched Job without waiting
        // for it.
        2 -> {
            val activity = first as Stripe3ds2TransactionActivity
            val viewModelLazy = second as ViewModelLazy<*>
            val challengeResult = p1 as ChallengeResult
            activity.lifecycleScope.launch(
                block = ChallengeResultLambda(
                    activity,
                    challengeResult,
                    viewModelLazy,
                    null,
                    0
                ) as suspend CoroutineScope.() -> Unit
            )
        }

        // When the provided holder already has a launcher, that launcher is used. Otherwise a
        // starter is built from the host passed as p1 and the captured config.
        3 -> {
            val holderProvider = first as ValueProvider
            val config = second as StarterConfig
            val host = p1 as StarterHost
            val launcher = (holderProvider.get() as LauncherHolder).launcher
            if (launcher != null) LauncherStarter(launcher) else HostStarter(host, config)
        }

        // measured and total are Ref boxes, so the flag and the sum persist across calls. For
        // example, heights 120 then 140 leave total increased by 120 only.
        4 -> {
            val measured = first as Ref.BooleanRef
            val total = second as Ref.IntRef
            val coordinates = p1 as LayoutCoordinates
            // only the first layout pass adds its height
            if (!measured.element) {
                total.element += coordinates.size.height
                measured.element = true
            }
            Unit
        }

        // Only gaining focus launches the bring-into-view request on the captured scope, and that
        // request runs after this call returns Unit. Losing focus does nothing.
        5 -> {
            val scope = first as CoroutineScope
            val requester = second as BringIntoViewRequester
            val focusState = p1 as FocusState
            if (focusState.isFocused) {
                scope.launch(
                    block = BringIntoViewLambda(requester, null, 0) as suspend CoroutineScope.() -> Unit
                )
            }
            Unit
        }

        // Focus is passed to StateUpdates.update only when it differs from the last seen value, so
        // two focused events in a row update the section once. The last seen value is overwritten
        // every time.
        6 -> {
            val section = first as SectionModel
            val focused = second as MutableState<Boolean>
            val focusState = p1 as FocusState
            if (focused.value != focusState.isFocused) {
                StateUpdates.update(focusState.isFocused, section.focusState, null)
            }
            focused.value = focusState.isFocused
            Unit
        }

        // Toggles by writing the negation of the captured value into the controller's checked
        // state, so true becomes false and false becomes true. p1 is ignored.
        7 -> {
            val controller = first as SameAsShippingFieldController
            val checked = second as MutableState<Boolean>
            StateUpdates.update(!checked.value, controller.checkedState, null)
            Unit
        }

        // Uses the same change detection as kind 6, but the change goes to the text field
        // controller's onFocusChange. The stored flag is updated whether or not it changed.
        8 -> {
            val focused = first as MutableState<Boolean>
            val controller = second as TextFieldController
            val focusState = p1 as FocusState
            if (focused.value != focusState.isFocused) {
                controller.onFocusChange(focusState.isFocused)
            }
            focused.value = focusState.isFocused
            Unit
        }

        // Same toggle as kind 7 for a checkbox controller. The captured value is a read-only
        // State, so only the controller's checked state receives the negation.
        9 -> {
            val controller = first as CheckboxFieldController
            val checked = second as State<Boolean>
            StateUpdates.update(!checked.value, controller.checkedState, null)
            Unit
        }

        // Registers a global layout listener on the view's tree observer and returns a
        // DisposeAction holding that view and listener. p1 is unused.
        10 -> {
            val view = first as View
            val state = second as MutableState<*>
            val listener = LayoutStateListener(view, state)
            view.viewTreeObserver.addOnGlobalLayoutListener(listener)
            DisposeAction(0, view, listener)
        }

        // Copies launchSingleTop into the builder. A non-null popUpTo must be PopUpToGraph, which
        // pops up to the controller's graph id; any other non-null value throws
        // NoWhenBranchMatchedException, and null leaves popUpTo unset.
        11 -> {
            val options = first as NavigationOptions
            val navController = second as NavHostController
            val builder = p1 as NavOptionsBuilder
            builder.launchSingleTop = options.launchSingleTop
            val popUpTo = options.popUpTo
            if (popUpTo != null) {
                if (popUpTo != PopUpToGraph) {
                    throw NoWhenBranchMatchedException()
                }
                builder.popUpTo(navController.graph.id, PopUpToConfig(popUpTo, 18))
            }
            Unit
        }

        // Uses offset p1 as both start and end, so only annotations tagged URL at that character
        // are found. The resulting list, possibly empty, is passed to the captured callback.
        12 -> {
            val onAnnotations = first as (Any?) -> Any?
            val text = second as AnnotatedString
            val offset = p1 as Int
            onAnnotations.invoke(text.getStringAnnotations("URL", offset, offset))
            Unit
        }

        // Cancels any pending run of the resume task on the scheduler's handler; if none is
        // queued, the call has no effect.
        13 -> {
            val scheduler = first as HandlerScheduler
            val task = second as ResumeTask
            scheduler.handler.removeCallbacks(task)
            Unit
        }

        // Inflates the layout resource in Q0 with parent used only for layout parameters.
        // attachToRoot false leaves attaching to the caller, and the cast fails if the inflated
        // root is not a TextView.
        14 -> {
            val context = first as Context
            val layout = second as CountryTextInputLayout
            val parent = p1 as ViewGroup
            LayoutInflater.from(context).inflate(layout.Q0, parent, false) as TextView
        }

        // The selected code is set even for a null country, which passes a null code. A null
        // country then shows the captured error message, while a chosen country clears and
        // disables the error.
        15 -> {
            val layout = first as CountryTextInputLayout
            val errorMessage = second as String?
            val country = p1 as CountryEntry?
            layout.`setSelectedCountryCode$payments_core_release`(country?.code)
            if (country != null) {
                layout.error = null
                layout.isErrorEnabled = false
            } else {
                layout.error = errorMessage
                layout.isErrorEnabled = true
            }
            Unit
        }

        // A timeout task is posted on the session handler first; a 30 second timeout, for example,
        // delays it by 30000 ms. Then the token and handler are stored together before refresh()
        // is called.
        16 -> {
            val session: ChallengeSession = first as TokenChallengeSession
            val config = second as ChallengeConfig
            val token = p1 as String
            val timeout = config.timeout
            val handler = session.handler
            handler.postDelayed(TimeoutTask(session, 7), timeout.inWholeMilliseconds)
            session.tokenHandle = TokenHandle(token, handler)
            session.refresh()
            Unit
        }

        // Wraps the callbacks in a lifecycle observer, adds it to the owner's lifecycle and
        // returns a DisposeAction holding the owner and observer.
        17 -> {
            val callbacks = first as LifecycleCallbacks
            val owner = second as LifecycleOwner
            val observer = CallbacksObserver(callbacks)
            owner.lifecycle.addObserver(observer)
            DisposeAction(2, owner, observer)
        }

        // This branch only ever hides: when shouldHide is false nothing changes, so a hidden
        // overlay is never shown again here. A null binding or overlay is skipped by the safe
        // calls.
        18 -> {
            val bindingRef = first as Ref.ObjectRef<ContentBinding?>
            val shouldHide = second as State<Boolean>
            if (shouldHide.value) {
                bindingRef.element?.overlay?.visibility = View.GONE
            }
            Unit
        }

        // Releases the lock on behalf of the waiter's owner.
        19 -> {
            val lock = first as LockImpl
            val waiter = second as OwnedWaiter
            lock.unlock(waiter.owner)
            Unit
        }

        // From here on, branches only cast and return what the called function returns. Any kind
        // outside 0 to 28, negative ones included, falls to the final else branch, whose casts
        // throw ClassCastException unless the values fit the selection manager call.
        20 -> InfiniteTransitionKt.b(
            first as InfiniteTransition,
            second as InfiniteTransition.TransitionAnimationState<*, *>,
            p1 as DisposableEffectScope
        )

        21 -> SuspendAnimationKt.c(
            first as Function2<*, *, *>,
            second as TwoWayConverter<*, *>,
            p1 as AnimationScope<*, *>
        )

        22 -> Transition.b(
            first as CoroutineScope,
            second as Transition<*>,
            p1 as DisposableEffectScope
        )

        23 -> TransitionKt.e(
            first as Transition<*>,
            second as Transition<*>,
            p1 as DisposableEffectScope
        )

        24 -> TransitionKt.h(
            first as Transition<*>,
            second as Transition.DeferredAnimation<*, *>,
            p1 as DisposableEffectScope
        )

        25 -> TransitionKt.g(
            first as Transition<*>,
            second as Transition.TransitionAnimationState<*, *>,
            p1 as DisposableEffectScope
        )

        26 -> ContextMenuAreaKt.c(
            first as Function0<*>,
            second as ContextMenuState,
            p1 as Offset
        )

        27 -> SelectionContainerKt.l(
            first as CoroutineScope,
            second as Clipboard,
            p1 as AnnotatedString
        )

        28 -> SelectionManager.b(
            first as SelectionManager,
            second as Function1<*, *>,
            p1 as Selection
        )

        else -> SelectionManagerKt.b(
            first as SelectionManager,
            second as ContextMenuState,
            p1 as ContextMenuScope
        )
    }

    // navigation options lambda; the route is not used
    constructor(options: NavigationOptions, navController: NavHostController, route: String) :
        this(11, options, navController)
}
