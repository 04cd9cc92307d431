/*
 * Picks a one-argument function by CASE_ID: invoke casts its argument to the type the chosen case
 * expects and returns that case's value. Three cases act as ViewModel factories. They read their
 * args from a SavedStateHandle and the Application from CreationExtras, then wire loggers,
 * coroutine contexts, HTTP clients and analytics sinks into a view model by hand. Other cases
 * build combined flows over a list of form field controllers, read one property of an element, or
 * build a country label with a flag. CASE_ID is the only field, so nothing carries over between
 * calls.
 */
package app.checkout.factories

// Cases of MultiCaseFunction that only library internals create: Compose placement, Stripe's
// challenge activities, payment launchers and configuration, connection checks and the other
// non-database cases (0, 1, 8 to 28 and the default). Only the Room queries of the shop database
// (cases 2 to 7) stay in MultiCaseFunction; these stay out of the build (build/excluded.txt).

import app.ui.compose.AddressCountryElement
import app.ui.compose.AddressElement
import app.ui.compose.CombinedFlow
import app.ui.compose.ElementListFlow
import app.ui.compose.ErrorElementState
import app.ui.compose.FieldController
import app.ui.compose.FormFieldValue
import app.ui.strings.ErrorStrings
import app.constants.ChallengeNetworkProvider
import app.contract.ChallengeRetryPolicy
import app.media.parcel.AppearanceConfig
import app.media.parcel.BrandInfo
import app.models.AuthRequest
import app.passive.challenge.InvalidTokenException
import app.passive.challenge.PassiveChallengeArgs
import app.passive.challenge.PassiveChallengeModule
import app.passive.challenge.PassiveChallengeViewModel
import app.passive.warmer.PassiveChallengeWarmerArgs
import app.passive.warmer.PassiveChallengeWarmerViewModel
import app.pdf.ui.CombinedFieldFlow
import app.pdf.ui.FlowFactory
import app.pdf.ui.UrlDecoder
import app.providers.ProviderHolder
import app.providers.ServiceProvider
import app.stripe.ids.Logger
import app.component.CartDao
import app.results.Either2
import app.flow.DataFlow
import app.util.CollectionUtils3
import app.util.IterableUtils
import app.inject.ProviderFactory
import app.inject.core.InstanceProvider
import app.challenge.session.ChallengeConfigHolder
import app.challenge.session.ChallengeSessionHolder
import app.analytics.AnalyticsSink
import app.analytics.tracking.AnalyticsTracker
import app.challenge.timing.ChallengeTimerFactory
import app.challenge.clock.ChallengeClockFactory
import app.network.ChallengeHttpClientFactory
import app.challenge.confirmation.IntentConfirmationArgs
import app.challenge.confirmation.IntentConfirmationViewModel
import app.challenge.confirmation.IntentConfirmationViewModelDeps
import app.challenge.timeout.ChallengeTimeoutHolder
import app.challenge.timeout.DurationTracker
import app.challenge.timeout.DurationTrackerFactory
import app.challenge.duration.DurationProvider
import app.json.JsonConfigBuilder
import androidx.compose.material.J_2
import androidx.compose.ui.layout.Placeable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.stripe.android.challenge.confirmation.IntentConfirmationChallengeActivity
import com.stripe.android.challenge.confirmation.IntentConfirmationChallengeWebView
import com.stripe.android.challenge.passive.PassiveChallengeActivity
import com.stripe.android.challenge.passive.warmer.activity.PassiveChallengeWarmerActivity
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.CoroutineContext

/**
 * CASE_ID is fixed at construction. Any value not matched in invoke, 2 to 7 included, falls to the
 * else branch.
 */
class MultiCaseFunctionLibraryRoles(
    @JvmField val CASE_ID: Int
) : Function1<Any?, Any?> {
    /**
     * A cast to a non-null type throws on null input. So cases such as 8, 10 and 13 need a
     * non-null p1, while cases 0, 1 and the else branch accept null.
     */
    override fun invoke(p1: Any?): Any? {
        return when (CASE_ID) {
            // Cases 0, 12 and 22 only cast the argument and return Unit. Their only effect is a
            // ClassCastException when the argument has the wrong type.
            0 -> {
                val scope = p1 as Placeable.PlacementScope?
                Unit
            }
            1 -> {
                val action = p1 as ProfileItemClickAction?
                action
            }
            // Creates a new web view for the given Context on each call.
            8 -> {
                val context = p1 as android.content.Context
                IntentConfirmationChallengeWebView(context)
            }
            // Makes the web view fill its parent in both directions and returns Unit.
            9 -> {
                val webView = p1 as IntentConfirmationChallengeWebView
                webView.setLayoutParams(android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT))
                Unit
            }
            // Builds the intent-confirmation view model from CreationExtras. The extras must carry
            // the Application, or the !! throws NullPointerException.
            10 -> {
                val extras = p1 as CreationExtras
                val savedStateHandle: SavedStateHandle = extras.createSavedStateHandle()
                val it: Any =
                        extras.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY)!!
                val context = it as android.app.Application
                IntentConfirmationChallengeActivity.c
                // Missing args stop creation with IllegalArgumentException and the message shown,
                // before any provider is built.
                val args: IntentConfirmationArgs = requireNotNull(savedStateHandle.get<IntentConfirmationArgs>("intent_confirmation_challenge_args")) { "No IntentConfirmationChallengeArgs found" }
                val sessionContainer: ChallengeSessionHolder = ChallengeSessionHolder()
                val config: ChallengeConfigHolder = ChallengeConfigHolder()
                // The network and analytics factories are wrapped with ProviderFactory.cached. The
                // Logger and CoroutineContext taken from them feed the sink and the dependencies
                // below.
                val networkProvider: InstanceProvider<Logger> = ProviderFactory.cached(ChallengeNetworkProvider(sessionContainer, ProviderHolder.factory, 3))
                val analyticsProvider: InstanceProvider<CoroutineContext> = ProviderFactory.cached(
                        AnalyticsTracker(config, 6))
                val glideMapKeyProvider: InstanceProvider<CoroutineContext> = ProviderFactory.cached(ServiceProvider(config, 14))
                val provider: ChallengeTimerFactory = ChallengeTimerFactory(2)
                val provider_1: ChallengeClockFactory = ChallengeClockFactory(1)
                val provider_2: Logger = networkProvider.get()
                val provider_sink: Logger = networkProvider.get()
                val provider_dispatcher: CoroutineContext = analyticsProvider.get()
                val sink: AnalyticsSink = AnalyticsSink(provider_sink,
                        provider_dispatcher)
                val httpProvider: BaseDialog = BaseDialog(args, 4)
                // The pinned keys are copied into a set and given, with the Application and
                // BaseDialog(args, 4), to the HTTP client factory.
                val pinnedKeys = CollectionUtils3.toSet(args.pinnedKeys)
                com.bumptech.glide.c.e(pinnedKeys)
                val factory_httpClient: ChallengeHttpClientFactory = ChallengeHttpClientFactory(context, httpProvider,
                        pinnedKeys)
                // ChallengeRetryPolicy wraps the sink and HTTP client. It goes into the
                // dependencies with both timing factories, the args and a Logger. The view model's
                // coroutine context comes from glideMapKeyProvider.
                val dependencies: IntentConfirmationViewModelDeps = IntentConfirmationViewModelDeps(provider, provider_1, args, provider_2, ChallengeRetryPolicy(sink, factory_httpClient))
                val provider_3: CoroutineContext = glideMapKeyProvider.get()
                IntentConfirmationViewModel(dependencies, provider_3)
            }
            // Builds the passive-challenge view model. Unlike case 10, missing args throw
            // InvalidTokenException, and the args are read before the Application is looked up.
            11 -> {
                val extras = p1 as CreationExtras
                PassiveChallengeActivity.c
                val savedStateHandle: SavedStateHandle = extras.createSavedStateHandle()
                val args: PassiveChallengeArgs = savedStateHandle.get<PassiveChallengeArgs>("passive_challenge_args")
                        ?: throw InvalidTokenException("No args found", 0)
                val it: Any =
                        extras.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY)!!
                val context = it as android.app.Application
                // Cases 10, 11 and 15 pass modes 4, 6 and 9 to BaseDialog. Apart from the args
                // type, that is the only difference in the inputs each gives its HTTP client
                // factory.
                val internalContext_httpHttpClientFactory: BaseDialog = BaseDialog(args, 6)
                val pinnedKeys = CollectionUtils3.toSet(args.pinnedKeys)
                val httpContext: AppearanceConfig = args.appearance
                pinnedKeys.javaClass
                httpContext.javaClass
                val sessionContainer: ChallengeSessionHolder = ChallengeSessionHolder()
                val config: ChallengeConfigHolder = ChallengeConfigHolder()
                val networkProvider: InstanceProvider<Logger> = ProviderFactory.cached(ChallengeNetworkProvider(sessionContainer, PassiveChallengeModule.providerFactory, 3))
                val analyticsProvider: InstanceProvider<CoroutineContext> = ProviderFactory.cached(
                        AnalyticsTracker(config, 6))
                val durationProvider: InstanceProvider<DurationProvider> = ProviderFactory.cached(PassiveChallengeModule.durationProviderFactory)
                val viewModelProvider = PassiveChallengeViewModel.Companion
                val httpTracker: ChallengeTimeoutHolder = ChallengeTimeoutHolder()
                val provider: Logger = networkProvider.get()
                val provider_1: CoroutineContext = analyticsProvider.get()
                val sink: AnalyticsSink = AnalyticsSink(provider, provider_1)
                // Two sinks and two HTTP client factories are built from the same inputs. The
                // first pair goes straight into CartDao; the second only reaches it through the
                // retry policy.
                val factory_httpClient: ChallengeHttpClientFactory = ChallengeHttpClientFactory(context, internalContext_httpHttpClientFactory, pinnedKeys)
                val provider_2: DurationProvider = durationProvider.get()
                val provider_3: Logger = networkProvider.get()
                val provider_dispatcher: CoroutineContext = analyticsProvider.get()
                val repository_sink: AnalyticsSink = AnalyticsSink(provider_3,
                        provider_dispatcher)
                val repository_httpClient: ChallengeHttpClientFactory = ChallengeHttpClientFactory(context, internalContext_httpHttpClientFactory, pinnedKeys)
                val retryPolicy: ChallengeRetryPolicy = ChallengeRetryPolicy(repository_sink, repository_httpClient)
                // The duration tracker combines the timeout holder with a CartDao that holds the
                // sink, client, duration provider and retry policy. The view model receives this
                // tracker and the appearance from args.
                val tracker: DurationTracker = DurationTrackerFactory.create(httpTracker, CartDao(sink, factory_httpClient, provider_2, retryPolicy))
                PassiveChallengeViewModel(httpContext, tracker)
            }
            12 -> {
                val _call = p1 as HttpsURLConnection
                Unit
            }
            13 -> {
                val label = p1 as String
                Either2.of(UrlDecoder.decode(label))
            }
            14 -> {
                val builder = p1 as JsonConfigBuilder
                builder.ignoreUnknownKeys = true
                Unit
            }
            // Same wiring as case 11, but it reads args under the warmer key and returns a
            // PassiveChallengeWarmerViewModel.
            15 -> {
                val extras = p1 as CreationExtras
                PassiveChallengeWarmerActivity.c
                val savedStateHandle: SavedStateHandle = extras.createSavedStateHandle()
                val args: PassiveChallengeWarmerArgs = savedStateHandle.get<PassiveChallengeWarmerArgs>("passive_challenge_warmer_args")
                        ?: throw InvalidTokenException("No args found", 0)
                val it: Any =
                        extras.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY)!!
                val context = it as android.app.Application
                val internalContext_httpHttpClientFactory: BaseDialog = BaseDialog(args, 9)
                val pinnedKeys = CollectionUtils3.toSet(args.pinnedKeys)
                val httpContext: AppearanceConfig = args.appearance
                pinnedKeys.javaClass
                httpContext.javaClass
                val sessionContainer: ChallengeSessionHolder = ChallengeSessionHolder()
                val config: ChallengeConfigHolder = ChallengeConfigHolder()
                val networkProvider: InstanceProvider<Logger> = ProviderFactory.cached(ChallengeNetworkProvider(sessionContainer, PassiveChallengeModule.providerFactory, 3))
                val analyticsProvider: InstanceProvider<CoroutineContext> = ProviderFactory.cached(
                        AnalyticsTracker(config, 6))
                val durationProvider: InstanceProvider<DurationProvider> = ProviderFactory.cached(PassiveChallengeModule.durationProviderFactory)
                val viewModelProvider = PassiveChallengeWarmerViewModel.Companion
                val httpTracker: ChallengeTimeoutHolder = ChallengeTimeoutHolder()
                val provider: Logger = networkProvider.get()
                val provider_1: CoroutineContext = analyticsProvider.get()
                val sink: AnalyticsSink = AnalyticsSink(provider, provider_1)
                val factory_httpClient: ChallengeHttpClientFactory = ChallengeHttpClientFactory(context, internalContext_httpHttpClientFactory, pinnedKeys)
                val provider_2: DurationProvider = durationProvider.get()
                val provider_3: Logger = networkProvider.get()
                val provider_dispatcher: CoroutineContext = analyticsProvider.get()
                val repository_sink: AnalyticsSink = AnalyticsSink(provider_3,
                        provider_dispatcher)
                val repository_httpClient: ChallengeHttpClientFactory = ChallengeHttpClientFactory(context, internalContext_httpHttpClientFactory, pinnedKeys)
                val retryPolicy: ChallengeRetryPolicy = ChallengeRetryPolicy(repository_sink, repository_httpClient)
                val tracker: DurationTracker = DurationTrackerFactory.create(httpTracker, CartDao(sink, factory_httpClient, provider_2, retryPolicy))
                PassiveChallengeWarmerViewModel(httpContext, tracker)
            }
            16 -> {
                // Cases 16 and 23 to 27 return one property, or one method result, of the cast
                // argument.
                val it = p1 as BrandInfo
                it.icon
            }
            17 -> {
                // Maps each field controller to its selection's value flow. With no fields, the
                // result is a constant flow of firstOrNull over an empty list, which is null.
                // Otherwise CombinedFlow mode 0 merges the flows.
                val fields = p1 as List<FieldController>
                val array = fields.map({ it.selection().valueFlow() })
                val combined: DataFlow = if (array.isEmpty()) {
                    FlowFactory.stateOf(CollectionUtils3.firstOrNull(
                            CollectionUtils3.flattenAll(emptyList<Any?>())) as FormFieldValue?)
                } else {
                    val flows: Array<DataFlow> = CollectionUtils3.toList(array).toTypedArray()
                    CombinedFlow(flows,
                            0)
                }
                // The combined flow is paired with an ElementListFlow over the same per-field
                // flows, using the same mode, here 0.
                CombinedFieldFlow(combined, ElementListFlow(array,
                        0))
            }
            // Cases 18 and 19 differ only in passing mode 1 or 2 to both CombinedFlow and
            // ElementListFlow. With no fields, each gives a constant flow of an empty flattened
            // list.
            18 -> {
                val fields = p1 as List<FieldController>
                val array = fields.map({ it.errors() })
                val list: DataFlow = if (array.isEmpty()) {
                    FlowFactory.stateOf(IterableUtils.flatten(CollectionUtils3.toList(emptyList<Any?>())))
                } else {
                    val flows: Array<DataFlow> = CollectionUtils3.toList(array).toTypedArray()
                    CombinedFlow(flows,
                            1)
                }
                CombinedFieldFlow(list, ElementListFlow(array,
                        1))
            }
            19 -> {
                val fields = p1 as List<FieldController>
                val array = fields.map({ it.errors() })
                val list: DataFlow = if (array.isEmpty()) {
                    FlowFactory.stateOf(IterableUtils.flatten(CollectionUtils3.toList(emptyList<Any?>())))
                } else {
                    val flows: Array<DataFlow> = CollectionUtils3.toList(array).toTypedArray()
                    CombinedFlow(flows,
                            2)
                }
                CombinedFieldFlow(list, ElementListFlow(array,
                        2))
            }
            20 -> {
                val fields = p1 as List<FieldController>
                // Same shape as cases 18 and 19, but it collects warnings instead of errors, with
                // mode 3.
                val array = fields.map({ it.warnings() })
                val list: DataFlow = if (array.isEmpty()) {
                    FlowFactory.stateOf(IterableUtils.flatten(CollectionUtils3.toList(emptyList<Any?>())))
                } else {
                    val flows: Array<DataFlow> = CollectionUtils3.toList(array).toTypedArray()
                    CombinedFlow(flows,
                            3)
                }
                CombinedFieldFlow(list, ElementListFlow(array,
                        3))
            }
            21 -> {
                // true gives the blank-and-required error state and false gives null. A null p1
                // throws because the cast is to non-null Boolean.
                val hasSelectedCountry = p1 as Boolean
                val blankError: ErrorElementState = ErrorElementState(ErrorStrings.stripe_blank_and_required,
                    null)
                when {
                    hasSelectedCountry -> blankError
                    else -> null
                }
            }
            22 -> {
                val it = p1 as String
                Unit
            }
            23 -> {
                val it = p1 as AddressElement
                it.fieldError()
            }
            24 -> {
                val it = p1 as AddressElement
                it.capitalization()
            }
            25 -> {
                val it = p1 as AddressElement
                it.errorState
            }
            26 -> {
                val it = p1 as AddressCountryElement
                it.items
            }
            27 -> {
                val it = p1 as AuthRequest
                it.name
            }
            28 -> {
                val challengeRequest = p1 as AuthRequest
                // length counts UTF-16 units, so only a value of exactly two units takes the flag
                // path.
                val upperCaseCountryCode = challengeRequest.code.value
                // A two-letter code maps onto regional indicator symbols; anything else shows a globe
                val countryFlagEmoji = when (upperCaseCountryCode.length) {
                    2 -> {
                        // Each letter is shifted from A onto the regional indicator block. For
                        // "US", U is 0x55, giving 0x55 - 0x41 + 0x1F1E6 = 0x1F1FA; S is 0x53,
                        // giving 0x1F1F8. Characters outside A to Z land outside that block.
                        val firstLetter = Character.codePointAt(upperCaseCountryCode, 0) - 0x41 + 0x1F1E6
                        val secondLetter = Character.codePointAt(upperCaseCountryCode, 1) - 0x41 + 0x1F1E6
                        String(Character.toChars(firstLetter)) + String(Character.toChars(secondLetter))
                    }

                    else -> {
                        "\uD83C\uDF10"
                    }
                }

                // The flag, one space and the request's name are passed to J_2.l, and its result
                // is what this case returns.
                J_2.l(countryFlagEmoji, " ", challengeRequest.name)
            }
            else -> {
                // Because as binds tighter than !=, this tests (p1 as Int?) != null. An Int gives
                // true, null gives false, and any other type throws ClassCastException.
                p1 as Int? != null
            }
        }
    }
}
