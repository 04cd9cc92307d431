/*
 * Builds view models and runs stored calls for a kind chosen at construction. invoke switches on
 * kind and casts the four stored slots (owner, callback, fallback, extra), together with its
 * argument, to the types that branch needs. Kinds 0 to 2 assemble view models from the providers
 * on AppComponentImpl. Kinds 3 to 10 forward the slots and the argument to library functions, kind
 * 14 recomputes a payment selection and starts a handler at most once, and kind 15 updates a
 * capped tag cache held in a MutablePreferences. Any other kind returns null.
 */
package app.flow.viewmodel

// Roles of InitializerDispatcher (same kind codes) that only library internals create: the payment
// SDK's sign-up, profile and wallet view model factories (kinds 0 to 2, Stripe Link, on its
// AppComponentImpl), Compose foundation/material and Navigation internals' compiled lambdas (3 to
// 10), Stripe PaymentSheet's payment method selection (14) and a DataStore tag cache
// (app.flags.PreferencesRepository, which no file holds; 15). They need classes no package serves,
// so they stay out of the build (build/excluded.txt).

import android.os.Bundle
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutKt
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.PrefetchScheduler
import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionStateKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState
import androidx.compose.material.AnchoredDraggableState
import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.BackdropValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SwipeableKt
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.unit.Density
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.internal.NavControllerImpl
import app.account.AccountRepository
import app.analytics.EventLogger
import app.arguments.WalletArgs
import app.checkout.buybutton.PaymentSheetViewModel
import app.component.CartDao
import app.config.PaymentConfig
import app.core.AppConfig
import app.core.AppDispatchers
import app.core.ProfileArgs
import app.core.SignUpViewModel
import app.coroutines.CoroutineLauncher
import app.customer.PaymentUser
import app.dao.CartDetailsDaoFactory
import app.di.AppComponent
import app.di.AppComponentImpl
import app.flags.PreferencesRepository
import app.form.FormCache
import app.prefs.PreferencesUtil
import app.profile.ProfileViewModel
import app.repository.WalletRepository
import app.selection.SelectionStartTask
import app.selection.SelectionUpdate
import app.state.UiEffect
import app.wallet.WalletModule
import app.wallet.WalletViewModel
import java.util.HashSet
import kotlin.jvm.internal.Ref

/**
 * The slots are untyped, and their meaning depends on kind. A slot holding the wrong type surfaces
 * only as a ClassCastException when invoke runs, not at construction.
 */
class InitializerDispatcherLibraryRoles : (Any?) -> Any? {
    @JvmField
    val kind: Int

    @JvmField
    val owner: Any?

    @JvmField
    val extra: Any?

    @JvmField
    val callback: Any?

    @JvmField
    val fallback: Any?

    constructor(
        owner: AppComponent?,
        extra: WalletArgs?,
        callback: Function1<*, *>?,
        fallback: Function1<*, *>?
    ) {
        // This constructor always gives kind 2, with owner holding the AppComponent and extra
        // holding the WalletArgs that branch 2 reads.
        this.kind = 2
        this.owner = owner
        this.extra = extra
        this.callback = callback
        this.fallback = fallback
    }

    constructor(
        owner: Any?,
        callback: Any?,
        fallback: Any?,
        extra: Any?,
        kind: Int
    ) {
        // Slots are taken in the order owner, callback, fallback, extra.
        this.kind = kind
        this.owner = owner
        this.callback = callback
        this.fallback = fallback
        this.extra = extra
    }

    constructor(
        owner: Any?,
        fallback: Any?,
        callback: Function1<*, *>?,
        extra: Any?,
        kind: Int
    ) {
        // Here the second parameter is stored as fallback and the third as callback, the reverse
        // of the previous constructor. Kotlin picks this overload when the third argument's static
        // type is a Function1, because it is the more specific match.
        this.kind = kind
        this.owner = owner
        this.fallback = fallback
        this.callback = callback
        this.extra = extra
    }

    constructor(
        callback: Function1<*, *>?,
        owner: Function0<*>?,
        extra: AnimationSpec<*>?,
        fallback: Function1<*, *>?
    ) {
        // This constructor always gives kind 7. Its parameter order matches the argument order
        // that branch 7 passes on.
        this.kind = 7
        this.callback = callback
        this.owner = owner
        this.extra = extra
        this.fallback = fallback
    }

    /**
     * p1 is ignored by kinds 0 to 2 and passed as an argument by kinds 3 to 10, 14 and 15. Kinds
     * without a branch fall through to null.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val owner = owner as AppComponentImpl
                val callbackFn = callback as Function1<Any?, Unit>
                val fallbackFn = fallback as Function1<Any?, Unit>
                val extraFn = extra as Function1<Any?, Unit>
                // Three Function1 callbacks come from the callback, fallback and extra slots. The
                // last argument is a reference to verifyDuringSignUp bound to the view model
                // returned by signUpViewModel().
                return HouseAspectsDialogListener(
                    owner.appConfig,
                    owner.accountRepositoryProvider.get() as AccountRepository,
                    owner.eventLoggerProvider.get() as EventLogger,
                    owner.authRepository(),
                    owner.signUpConfig,
                    owner.userSession(),
                    callbackFn,
                    fallbackFn,
                    owner.appDispatchers,
                    extraFn,
                    VerifySignUpReference(
                        0,
                        owner.signUpViewModel(),
                        SignUpViewModel::class.java,
                        "verifyDuringSignUp",
                        "verifyDuringSignUp()V",
                        0
                    )
                )
            }
            1 -> {
                val owner = owner as AppComponentImpl
                val callbackFn = callback as Function1<Any?, Unit>
                // In this kind, fallback holds a nullable name String rather than a function.
                val name = fallback as String?
                val args = extra as ProfileArgs?
                return ProfileViewModel(
                    owner.eventLoggerProvider.get() as EventLogger,
                    owner.authRepository(),
                    owner.uiEffectProvider.get() as UiEffect,
                    owner.userSession(),
                    owner.appConfig,
                    owner.appDispatchers,
                    CartDao(
                        (owner.cartDetailsDaoFactoryProvider.get() as CartDetailsDaoFactory).create(owner.signUpViewModel().dataSource),
                        owner.authRepository(),
                        owner.userSession(),
                        owner.appDispatchers
                    ),
                    callbackFn,
                    name,
                    args
                )
            }
            2 -> {
                val owner = owner as AppComponentImpl
                val walletArgs = extra as WalletArgs?
                val callbackFn = callback as Function1<Any?, Unit>
                val fallbackFn = fallback as Function1<Any?, Unit>
                // The cart DAO is created from the factory using the sign-up view model's
                // dataSource. Kind 1 builds its CartDao the same way.
                val cartDetailsDao = (owner.cartDetailsDaoFactoryProvider.get() as CartDetailsDaoFactory).create(owner.signUpViewModel().dataSource)
                val appConfig = owner.appConfig
                val authRepository = owner.authRepository()
                val cartDao = CartDao(
                    cartDetailsDao,
                    owner.authRepository(),
                    owner.userSession(),
                    owner.appDispatchers
                )
                // The WalletRepository takes its config and dispatchers from the WalletModule
                // providers, while the view model gets them from owner.
                val providers = (owner.walletModuleHolder.instance as WalletModule).providers
                val walletRepository = WalletRepository(
                    walletArgs,
                    providers.appConfigProvider.get() as AppConfig,
                    providers.appDispatchersProvider.get() as AppDispatchers
                )
                val eventLogger = owner.eventLoggerProvider.get() as EventLogger
                val uiEffect = owner.uiEffectProvider.get() as UiEffect
                val userSession = owner.userSession()
                val appDispatchers = owner.appDispatchers
                return WalletViewModel(
                    appConfig,
                    walletArgs,
                    authRepository,
                    cartDao,
                    walletRepository,
                    eventLogger,
                    uiEffect,
                    appDispatchers,
                    userSession,
                    callbackFn,
                    fallbackFn
                )
            }
            // Kinds 3 to 10 forward their slots unchanged. The argument order differs from the
            // slot order; for example, kind 7 passes callback before owner.
            3 -> {
                return LazyLayoutKt.e(
                    owner as LazyLayoutPrefetchState,
                    callback as LazyLayoutItemContentFactory,
                    fallback as SubcomposeLayoutState,
                    extra as PrefetchScheduler,
                    p1 as DisposableEffectScope,
                )
            }
            4 -> {
                return CoreTextFieldKt.k(
                    owner as LegacyTextFieldState,
                    callback as TextInputService,
                    fallback as TextFieldValue,
                    extra as ImeOptions,
                    p1 as DisposableEffectScope,
                )
            }
            5 -> {
                return TextFieldSelectionStateKt.c(
                    owner as State<*>,
                    callback as ContextMenuState,
                    fallback as Function2<*, *, *>,
                    extra as TextFieldSelectionState,
                    p1 as ContextMenuScope,
                )
            }
            6 -> {
                return TextFieldSelectionState_androidKt.g(
                    owner as Function0<*>,
                    callback as Function0<*>,
                    fallback as TextFieldSelectionState,
                    extra as TextToolbarState,
                    p1 as TextContextMenuSession,
                )
            }
            7 -> {
                return AnchoredDraggableState.Companion.b(
                    callback as Function1<*, *>,
                    owner as Function0<*>,
                    extra as AnimationSpec<*>,
                    fallback as Function1<*, *>,
                    p1,
                )
            }
            8 -> {
                // In kind 8, p1 comes first and must be a BackdropValue.
                return BackdropScaffoldState.Companion.b(
                    p1 as BackdropValue,
                    owner as Density,
                    fallback as AnimationSpec<*>,
                    callback as Function1<*, *>,
                    extra as SnackbarHostState,
                )
            }
            9 -> {
                // owner is passed on without a cast, so any type is accepted in that position.
                return SwipeableKt.c(
                    owner,
                    fallback as SwipeableState<*>,
                    callback as Function1<*, *>,
                    extra as MutableState<*>,
                    p1 as DisposableEffectScope,
                )
            }
            10 -> {
                return NavControllerImpl.b(
                    owner as Ref.BooleanRef,
                    callback as NavControllerImpl,
                    fallback as NavDestination,
                    extra as Bundle?,
                    p1 as NavBackStackEntry?,
                )
            }
            14 -> {
                val owner = owner as PaymentSheetViewModel
                val config = callback as PaymentConfig
                val user = fallback as PaymentUser
                val cache = extra as FormCache
                val selectedPaymentMethodCode = p1 as String

                val result = com.bumptech.glide.c.g(
                    selectedPaymentMethodCode,
                    owner,
                    config,
                    user,
                    cache
                )

                // The selection result is wrapped with false, and SelectionCallback kind 9 pairs
                // it with the view model's selectionHandler.
                val flow = SelectionUpdate(result, false)

                val caller = owner.selectionHandler
                val callback = SelectionCallback(9, caller, flow)

                // Start the handler only once
                if (!caller.started.getAndSet(true)) {
                    // getAndSet(true) is atomic, so only the first invocation launches the start
                    // task. Later invocations build a callback that this path never delivers.
                    CoroutineLauncher.launch(
                        caller.scope,
                        null,
                        null,
                        SelectionStartTask(callback, caller, null),
                        3
                    )
                }

                return Unit
            }
            15 -> {
                // The cache keeps tags in string-set preferences, the tag count under COUNT_KEY
                // and the most recent tag under LAST_TAG_KEY. The branch writes straight into the
                // given MutablePreferences.
                val owner = owner as PreferencesRepository
                val tag = callback as String
                val cacheKey = fallback as String
                val cacheKeyVal = extra as Preferences.Key<Set<String>>
                val prefs = p1 as MutablePreferences

                // When no last tag is stored, the comparison uses "" instead.
                val cachedTag = PreferencesUtil.getOrDefault(
                    prefs,
                    PreferencesRepository.LAST_TAG_KEY,
                    ""
                ) as String

                // A repeat of the last tag, or a tag already stored, never changes the count. It
                // only moves the tag when that tag is stored under another key. If findKeyForTag
                // returns null, the repeat is ignored.
                if (cachedTag == tag || owner.findKeyForTag(prefs, tag) != null) {
                    // Same tag as the last one stored, or a tag already in the cache
                    val storedKey = owner.findKeyForTag(prefs, tag)
                    // A tag is moved only when it is found under a key whose name differs from
                    // cacheKey. This path never changes COUNT_KEY or LAST_TAG_KEY.
                    if (storedKey != null && storedKey.name != cacheKey) {
                        synchronized(owner) {
                            // The tag is removed from its old set, then added to a new HashSet
                            // copied from cacheKeyVal's set. Assigning that new set writes the
                            // change back into prefs.
                            owner.removeTag(prefs, tag)
                            // Move the tag to the given key's set
                            val updatedSet = HashSet<String>(
                                PreferencesUtil.getOrDefault(
                                    prefs,
                                    cacheKeyVal,
                                    HashSet<String>()
                                ) as Collection<String>
                            )
                            updatedSet.add(tag)
                            prefs[cacheKeyVal] = updatedSet
                        }
                    }
                } else {
                    // New tag
                    var currentCacheSize = PreferencesUtil.getOrDefault(
                        prefs,
                        PreferencesRepository.COUNT_KEY,
                        0L
                    ) as Long

                    // With 30 stored tags, drop the lowest one first
                    if (currentCacheSize + 1L == 30L) {
                        // Trace: a stored count of 29 meets the test. After eviction the count is
                        // written as 28, and adding the new tag below writes 29, so this path
                        // never raises the count past 29.
                        synchronized(owner) {
                            // The count is read again inside the lock before the lowest tag is
                            // removed.
                            val cacheSize = PreferencesUtil.getOrDefault(
                                prefs,
                                PreferencesRepository.COUNT_KEY,
                                0L
                            ) as Long

                            var oldestKey = ""
                            var oldestSet: Set<String> = HashSet<String>()
                            var oldestTag: String? = null

                            // Find the lowest tag across all string sets
                            for (entry in prefs.asMap().entries) {
                                if (entry.value is Set<*>) {
                                    val valueSet = entry.value as Set<String>
                                    for (tagInSet in valueSet) {
                                        // Every Set-valued preference is scanned, and the lowest
                                        // tag is chosen by String.compareTo. On equal tags the
                                        // first one found is kept; for example, among "b" and "a",
                                        // "a" is chosen.
                                        if (oldestTag != null && oldestTag.compareTo(tagInSet) <= 0) {
                                            continue
                                        }
                                        oldestKey = entry.key.name
                                        oldestTag = tagInSet
                                        oldestSet = valueSet
                                    }
                                }
                            }

                            // Remove that tag and decrement the stored count
                            val newSet = HashSet<String>(oldestSet)
                            oldestTag?.let { newSet.remove(it) }
                            // The reduced set is written under a string-set key made from the
                            // evicted tag's key name.
                            prefs[PreferencesKeys.stringSetKey(oldestKey)] = newSet
                            currentCacheSize = cacheSize - 1L
                            prefs[PreferencesRepository.COUNT_KEY] = currentCacheSize
                        }
                    }

                    // Add the new tag to the cache
                    val newUpdatedSet = HashSet<String>(
                        PreferencesUtil.getOrDefault(
                            prefs,
                            cacheKeyVal,
                            HashSet<String>()
                        ) as Collection<String>
                    )
                    // The new tag is added to cacheKeyVal's set. The count is set to the value
                    // used above plus one, and the tag is recorded as the last tag.
                    newUpdatedSet.add(tag)
                    prefs[cacheKeyVal] = newUpdatedSet
                    prefs[PreferencesRepository.COUNT_KEY] = currentCacheSize + 1L
                    prefs[PreferencesRepository.LAST_TAG_KEY] = tag
                }
                // Kind 15 works only through its writes to prefs, so the result is always null.
                return null
            }
        }
        return null
    }
}
