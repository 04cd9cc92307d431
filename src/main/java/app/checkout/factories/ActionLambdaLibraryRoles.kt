/*
 * Packs many small lambdas into one class that implements a one-argument function. Three captured
 * values sit in captured, secondary and tertiary, and caseId picks the branch of invoke that casts
 * them, and the call's argument, to the types that branch needs. Most branches pass those four
 * values straight to one helper and return its result. The others route click and form events,
 * build a web view, register activity result launchers or launch coroutines. A value of the wrong
 * type in a slot only fails when invoke runs, at that branch's cast.
 */
package app.checkout.factories

// Cases of ActionLambda that only library internals create: Compose text, tooltip, lazy-grid and
// lifecycle helpers, navigation, Room's auto-closing database, Stripe's card form and payment
// sheet launchers and an annotated-text URL click handler (every case but 22), with their
// constructors. Only the billing-row delete action (case 22) that BillingContent creates stays in
// ActionLambda; these stay out of the build (build/excluded.txt).

import Pb.CoroutineLauncher
import Pb.CoroutineScope
import F3.HttpMethods
import C5.WebChallengeBridge
import C5.ActivityResultCallbackLambda
import C7.AddressResultHandler
import I8.AddressSubmitCallback
import K.TextAnnotationLink
import K7.AddressResult
import T6.ItemAction
import T6.ItemActionFirst
import T6.ItemActionSecond
import T6.ItemActionThird
import T6.OptionItem
import U7.BankAccountNavigator
import U7.BankAccountViewModel
import H7.BankAccountPayloadFactory
import y7.BankAccountLauncherState
import y7.InstantDebitsLauncherState
import O8.DisposableHandle
import B9.TaskHolder
import billing.ui.ModalSheetToggleLambda
import J7.ConfirmLambda
import app.checkout.buybutton.PaymentSheetViewModel
import X6.CardFormState
import e8.CardFormValidator
import I7.PaymentSheetArgs
import I7.PaymentSheetArgsHolder
import I7.PaymentSheetLauncher
import I7.BankAccountResultCallback
import tb.ConfigProvider
import Q7.PaymentSheetCallback
import vb.CollectionUtils3
import com.stripe.android.challenge.confirmation.IntentConfirmationChallengeWebView
import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import android.content.Context
import android.view.View
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.compose.foundation.BasicTooltipKt
import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionStateKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.LiveDataAdapterKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.viewinterop.AndroidViewBindingKt
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlin.jvm.internal.Ref

/**
 * The three slots are plain fields whose meaning depends on caseId. Any caseId not matched in
 * invoke, 22 included, runs the else branch.
 */
class ActionLambdaLibraryRoles(
    val captured: Any?,
    val secondary: Any?,
    val caseId: Int,
    val tertiary: Any?,
) : (Any?) -> Any? {

    /**
     * Fills the slots as captured = function, secondary = owner and tertiary = owner1, the layout
     * that branches 17 and 18 read. caseId is stored unchanged.
     */
    constructor(
        owner: LifecycleOwner?,
        owner1: LifecycleOwner?,
        function: ((Any?) -> Any?)?,
        caseId: Int,
    ) : this(
        function,
        owner,
        caseId,
        owner1
    )

    /**
     * Fixed to branch 5. a becomes the delete callback in captured, c the confirm callback in
     * secondary and b the coroutine scope in tertiary. a must not be null, because branch 5 casts
     * it to a non-null function.
     */
    constructor(a: ((Any?) -> Any?)?, b: CoroutineScope?, c: ((Any?) -> Any?)?) : this(
        a,
        c,
        5,
        b
    )



    /**
     * Returns the chosen branch's last expression. That is Unit for branches 0, 3, 4, 5 and the
     * else branch, an event for 1, the web view for 2, and the helper's result or the built object
     * for the rest.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            // Sends an ActionEvent to the callback for its subtype: primary to captured,
            // PainterSuccess to secondary, tertiary to tertiary. A null callback or
            // ActionEventNone does nothing, and the callback's result is dropped.
            0 -> {
                val cb = captured as ((Any?) -> Any?)?
                val cb2 = secondary as ((Any?) -> Any?)?
                val cb3 = tertiary as ((Any?) -> Any?)?
                val it = p1 as ActionEvent
                when (val it = it) {
                    is ActionEventPrimary -> cb?.invoke(it)
                    is PainterSuccess -> cb2?.invoke(it)
                    is ActionEventTertiary -> cb3?.invoke(it)
                    is ActionEventNone -> {}
                }
                Unit
            }

            // Returns a copy of the event with its icon provider replaced when one is set for its
            // kind, or the same event when none is set. Events other than primary and tertiary
            // pass through untouched.
            1 -> {
                val secondaryPainterProvider = captured as Painter?
                val actionIconPainterProvider = secondary as Painter?
                val actionTextIconPainterProvider = tertiary as Painter?
                val event = p1 as ActionEvent
                when (event) {
                    is ActionEventPrimary -> {
                        if (secondaryPainterProvider != null) {
                            ActionEventPrimary(
                                iconProvider = secondaryPainterProvider,
                            )
                        } else {
                            event
                        }
                    }

                    is ActionEventTertiary -> {
                        // A tertiary event whose link is a TextAnnotationLink takes its icon from
                        // secondary; any other link takes it from tertiary. So a
                        // TextAnnotationLink event with a null secondary comes back unchanged,
                        // even when tertiary is set.
                        if (event.state.link is TextAnnotationLink) {
                            val provider = actionIconPainterProvider
                            if (provider != null) {
                                ActionEventTertiary(
                                    iconProvider = provider,
                                    state = event.state,
                                )
                            } else {
                                event
                            }
                        } else {
                            val iconProvider = actionTextIconPainterProvider
                            if (iconProvider != null) {
                                ActionEventTertiary(
                                    iconProvider = iconProvider,
                                    state = event.state,
                                )
                            } else {
                                event
                            }
                        }
                    }

                    else -> event
                }
            }

            // Builds the web view with the factory in captured, gives it the client made by
            // secondary, and exposes tertiary to page scripts under the name Android.
            2 -> {
                val webViewFactory = captured as (Context) -> Any?
                val webViewClipboardProvider = secondary as () -> Any?
                val bridge = tertiary as WebChallengeBridge
                val ctx = p1 as Context
                val webView = webViewFactory(ctx) as IntentConfirmationChallengeWebView
                webView.webViewClient = webViewClipboardProvider() as WebViewClient
                // The bridge is attached before loadUrl because a WebView only shows injected
                // objects to pages loaded after the call. If it were attached afterwards, the
                // first page would lack the Android object.
                webView.addJavascriptInterface(bridge, "Android")
                webView.loadUrl("https://b.stripecdn.com/mobile-confirmation-challenge/assets/index.html?v=1")
                webView
            }

            // Starts AddressResultHandler with the submit callback, activity and result in the
            // given scope. Returns Unit at once, without waiting for the handler to finish.
            3 -> {
                val resultScope = captured as CoroutineScope
                val addressSubmitCallback = secondary as AddressSubmitCallback
                val activity = tertiary as AddressElementActivity
                val addressResult = p1 as AddressResult
                CoroutineLauncher.launch(
                    resultScope,
                    null,
                    null,
                    AddressResultHandler(addressSubmitCallback, activity, addressResult, null, 8),
                    3
                )
                Unit
            }

            // Maps each ItemAction subtype to its callback: first to captured, second to
            // secondary, third to tertiary. The callback's result is dropped, and any other
            // subtype calls nothing.
            4 -> {
                val onEditSelected = captured as () -> Any?
                val onAddNewSelected = secondary as () -> Any?
                val onCancelSelected = tertiary as () -> Any?
                when (p1 as ItemAction) {
                    is ItemActionFirst -> onEditSelected.invoke()
                    is ItemActionSecond -> onAddNewSelected.invoke()
                    is ItemActionThird -> onCancelSelected.invoke()
                }
                Unit
            }

            // onDelete runs synchronously with the chosen option before the confirm coroutine is
            // requested. confirmDelete may be null and is handed to ConfirmLambda as it is.
            5 -> {
                val onDelete = captured as (Any?) -> Any?
                val confirmDelete = secondary as ((Any?) -> Any?)?
                val resultScope = tertiary as CoroutineScope
                val it = p1 as OptionItem
                onDelete.invoke(it)
                CoroutineLauncher.launch(
                    resultScope,
                    null,
                    null,
                    ConfirmLambda(2, confirmDelete, null),
                    3
                )
                Unit
            }

            // Registers a bank-account result launcher on the owner's registry and wraps it in a
            // launcher state kept on the view model. Returns a DisposableHandle built from the
            // navigator and that view model.
            6 -> {
                val bankAccountViewModel = captured as BankAccountViewModel
                val activityResultRegistryOwner = secondary as ActivityResultRegistryOwner
                val bankAccountNavigator = tertiary as BankAccountNavigator
                val launcherState: BankAccountLauncherState = bankAccountViewModel.args.let { args ->
                    if (args.instantDebits) {
                        // Only the instant-debits path carries args.payload into its state. The
                        // other path builds its payload with
                        // BankAccountPayloadFactory.create(null).
                        val publishableKey = args.payload
                        val bankAccountActivityResultLauncher =
                            activityResultRegistryOwner.activityResultRegistry.register(
                                "CollectBankAccountForInstantDebitsLauncher",
                                CollectBankAccountContract(),
                                ActivityResultCallbackLambda(bankAccountViewModel::handleInstantDebitsResult, 8)
                            )
                        InstantDebitsLauncherState(
                            publishableKey,
                            bankAccountActivityResultLauncher,
                            args.label,
                        )
                    } else {
                        // Uses a different registry key and result handler from the instant-debits
                        // path, so results reach handleCollectBankAccountResult instead of
                        // handleInstantDebitsResult.
                        val bankAccountActivityResultLauncher =
                            activityResultRegistryOwner.activityResultRegistry.register(
                                "CollectBankAccountLauncher",
                                CollectBankAccountContract(),
                                BankAccountResultCallback(bankAccountViewModel::handleCollectBankAccountResult, 2)
                            )
                        TaskHolder(
                            BankAccountPayloadFactory.create(null),
                            bankAccountActivityResultLauncher,
                            args.label,
                        )
                    }
                }
                // Assigned before the handle is created, so the handle is built around a view
                // model that already holds this launcher.
                bankAccountViewModel.launcherState = launcherState
                DisposableHandle(1, bankAccountNavigator, bankAccountViewModel)
            }

            // Branches 7 to 21 pass the three slots and the argument straight to one helper and
            // return its result. The casts fix what each slot must hold for that branch.
            7 -> BasicTooltipKt.c(
                captured as String,
                secondary as CoroutineScope,
                tertiary as BasicTooltipState,
                p1 as SemanticsPropertyReceiver
            )

            8 -> LazyStaggeredGridMeasureKt.a(
                captured as List<*>,
                secondary as LazyStaggeredGridMeasureContext,
                tertiary as LazyLayoutMeasureScope,
                p1 as Placeable.PlacementScope
            )

            9 -> LazyStaggeredGridMeasureKt.c(
                captured as LazyStaggeredGridMeasureContext,
                secondary as ArrayList<*>,
                tertiary as LazyLayoutMeasureScope,
                p1 as Placeable.PlacementScope
            )

            10 -> TextFieldSelectionState.l(
                captured as Ref.LongRef,
                secondary as TextFieldSelectionState,
                tertiary as Ref.LongRef,
                p1 as Offset
            )

            11 -> TextFieldSelectionStateKt.a(
                captured as () -> Any?,
                secondary as TextFieldSelectionState,
                tertiary as () -> Any?,
                p1 as Offset
            )

            12 -> TextFieldSelectionState_androidKt.d(
                captured as TextFieldSelectionState,
                secondary as CoroutineScope,
                tertiary as Context,
                p1 as TextContextMenuBuilderScope
            )

            13 -> LiveDataAdapterKt.b(
                captured as LiveData<*>,
                secondary as LifecycleOwner,
                tertiary as MutableState<*>,
                p1 as DisposableEffectScope
            )

            14 -> AndroidViewBindingKt.b(
                captured as (Any?) -> Any?,
                secondary as Fragment,
                tertiary as Context,
                p1 as View
            )

            // p1 is passed without a cast, so any value, null included, reaches Transformations.e.
            15 -> Transformations.e(
                captured as (Any?) -> Any?,
                secondary as Ref.ObjectRef<*>,
                tertiary as MediatorLiveData<*>,
                p1
            )

            16 -> LifecycleEffectKt.c(
                captured as LifecycleOwner,
                secondary as Lifecycle.Event,
                tertiary as State<*>,
                p1 as DisposableEffectScope
            )

            // Branches 17 and 18 pass secondary first, tertiary second and captured third. That
            // matches the order the four-argument constructor fills: owner, owner1, then function.
            17 -> LifecycleEffectKt.e(
                secondary as LifecycleOwner,
                tertiary as LifecycleStartStopEffectScope,
                captured as (Any?) -> Any?,
                p1 as DisposableEffectScope
            )

            18 -> LifecycleEffectKt.s(
                secondary as LifecycleOwner,
                tertiary as LifecycleResumePauseEffectScope,
                captured as (Any?) -> Any?,
                p1 as DisposableEffectScope
            )

            // The options and extras slots are cast to nullable types, so they may be null. The
            // back-stack entry in p1 must be present.
            19 -> Navigator.b(
                captured as Navigator<*>,
                secondary as NavOptions?,
                tertiary as Navigator.Extras?,
                p1 as NavBackStackEntry
            )

            20 -> FragmentNavigator.e(
                captured as FragmentNavigator,
                secondary as Fragment,
                tertiary as NavBackStackEntry,
                p1 as LifecycleOwner
            )

            // Only the database comes in as p1. The two strings and the argument array are fixed
            // when the instance is built.
            21 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.p(
                captured as String,
                secondary as String,
                tertiary as Array<Any?>,
                p1 as SupportSQLiteDatabase
            )

            // Passes each new card-form input string, with the view model, form state and
            // validator, to HttpMethods.handleInput and returns its result.
            23 -> {
                val viewModel = captured as PaymentSheetViewModel
                val formState = secondary as CardFormState
                val validator = tertiary as CardFormValidator
                val it = p1 as String
                HttpMethods.handleInput(viewModel, formState, it, validator)
            }

            24 -> {
                val paymentSheetArgs = captured as PaymentSheetArgs
                // The request code may be null and is passed to the launcher unchanged.
                val requestCode = secondary as Int?
                val configProvider = tertiary as ConfigProvider
                val hostActivityLauncher = p1 as ActivityResultLauncher<*>
                // Both callbacks share one ConfigProvider and differ only in mode, 2 and 3.
                val primaryCallback = PaymentSheetCallback(configProvider, 2)
                val secondaryCallback = PaymentSheetCallback(configProvider, 3)
                // PaymentSheetArgs must really be a PaymentSheetArgsHolder, or this cast throws
                // ClassCastException.
                val config = (paymentSheetArgs as PaymentSheetArgsHolder).config
                // Both providers are read once here, so the launcher keeps the flag and value set
                // as they were at this call. A non-Boolean flag or a non-Set value throws at the
                // cast.
                val booleanValue = config.flagProvider.get() as Boolean
                val values = config.valuesProvider.get() as Set<*>
                PaymentSheetLauncher(
                    primaryCallback,
                    secondaryCallback,
                    hostActivityLauncher,
                    requestCode,
                    booleanValue,
                    values
                )
            }

            else -> {
                // Handles a tap on linked text. With no layout result yet, nothing happens.
                // Otherwise the tap position becomes a character offset, and the first string
                // annotation there opens through the UriHandler if its tag is URL.
                val layoutResultState = captured as MutableState<TextLayoutResult?>
                val text = secondary as AnnotatedString
                val uriHandler = tertiary as UriHandler
                val position = p1 as Offset
                layoutResultState.value?.let { layoutResult ->
                    val offset = layoutResult.getOffsetForPosition(position)
                    // Only the first annotation at the offset is checked. If a non-URL annotation
                    // comes first there, the tap opens nothing even when a URL range also covers
                    // it. Example: a tap at offset 12 inside a URL range from 10 to 20 opens that
                    // range's item.
                    val urlAnnotation = CollectionUtils3.firstOrNull(
                        text.getStringAnnotations(offset, offset)
                    ) as AnnotatedString.Range<*>?
                    if (urlAnnotation != null && urlAnnotation.tag == "URL") {
                        uriHandler.openUri(urlAnnotation.item as String)
                    }
                }
                Unit
            }
        }
    }
}
