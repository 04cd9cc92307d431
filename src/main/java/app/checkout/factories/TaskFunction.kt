/*
 * Packs many unrelated zero-argument actions into one function object. invoke switches on kind,
 * casts target to the type that branch needs, and returns a read value, a newly built object or
 * Unit. Most branches read one field or fire one callback. The larger ones build a card
 * account-range repository from stored settings, split a Base64 hashed payment intent into two
 * parts, and gather default billing details into a field map. Any kind other than 0 to 28 falls to
 * the final focus branch, and a wrong target type throws ClassCastException.
 */
package app.checkout.factories

import android.content.Context
import android.util.Base64
import android.util.Log
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import billing.BillingCollector
import cards.AccountRangeRepository
import cards.AccountRangeRepositoryFactory
import cards.AccountRangeSource
import cards.RemoteAccountRangeSource
import cards.StaticAccountRangeSource
import checkbox.CheckboxController
import com.stripe.android.challenge.passive.PassiveChallengeActivity
import com.stripe.android.challenge.passive.warmer.activity.PassiveChallengeWarmerActivity
import com.stripe.android.networking.PaymentAnalyticsEvent
import com.stripe.android.view.BecsDebitWidget
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ProfileSyncViewModel
import configuration.PaymentSettings
import configuration.SettingsStore
import confirmation.ConfirmationChallengeHost
import defaults.NoOp
import elements.ActionElement
import elements.FieldIdentifier
import errors.CodedException
import fields.ActionField
import hashing.HashedPaymentIntent
import ids.IdGenerator
import image.ImageRequest
import kotlinx.coroutines.flow.StateFlow
import memory.InMemoryAccountRangeSource
import methods.SavedPaymentOption
import navigation.NavigationHost
import navigation.Navigator
import network.AnalyticsRequestFactory
import app.network.ApiRepository
import options.BillingOptions
import options.SelectionHolder
import options.SheetController
import options.VisibilityEvent
import passive.PassiveChallengeHost
import prefs.PrefsRepository
import request.AnalyticsRequestExecutor
import request.RequestOptions
import screens.Destination
import search.SearchActions
import search.SearchController
import search.SearchState
import selection.PaymentSelection
import sheet.SheetHost
import store.AccountRangeStore
import toggle.SwitchController
import warmer.WarmerHost
import work.Task
import java.util.UUID

/** Runs one of several small actions on [target], chosen by [kind]. */
class TaskFunction(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // Returns the current value of the painter's request flow, which must be an
            // ImageRequest.
            0 -> (target as ImagePainter).requestFlow.value as ImageRequest
            1 -> Task.run(target as Task)
            2 -> {
                // Builds the repository from three sources that share one store: in-memory, remote
                // (only when a publishable key is found) and static.
                val factory = target as AccountRangeRepositoryFactory
                val store = AccountRangeStore()
                val inMemorySource = InMemoryAccountRangeSource(store)
                val appContext = factory.appContext
                // Uses the cached PaymentSettings instance when it is set. Otherwise it reads the
                // key and account id from SettingsStore prefs and caches the result. If no key was
                // saved it throws, and runCatching turns that into a failure.
                val publishableKeyResult = runCatching {
                    var settings = PaymentSettings.instance
                    if (settings == null) {
                        val prefs = SettingsStore(appContext).prefs
                        val publishableKey = prefs.getString("key_publishable_key", null)
                        settings = if (publishableKey != null) {
                            PaymentSettings(publishableKey, prefs.getString("key_account_id", null))
                        } else {
                            null
                        }
                        if (settings == null) {
                            throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
                        }
                        PaymentSettings.instance = settings
                    }
                    settings.publishableKey
                }
                // Exactly one of the two analytics events fires: the available event with the real
                // key, or the unavailable event with a placeholder value.
                publishableKeyResult.onSuccess {
                    factory.fireAnalyticsEvent(PaymentAnalyticsEvent.CardMetadataPublishableKeyAvailable, it)
                }
                publishableKeyResult.onFailure {
                    factory.fireAnalyticsEvent(PaymentAnalyticsEvent.CardMetadataPublishableKeyUnavailable, "pk_undefined")
                }
                // Without a publishable key there is no remote lookup
                val remoteSource: AccountRangeSource = if (publishableKeyResult.isSuccess) {
                    // getOrThrow cannot throw here because isSuccess was checked just above.
                    val publishableKey = publishableKeyResult.getOrThrow()
                    val apiRepository = ApiRepository(
                        appContext,
                        androidx.navigation.internal.d_2(publishableKey, 1),
                        factory.logger,
                        null, null, null, null, null, null,
                        65528
                    )
                    val requestOptions = RequestOptions(publishableKey, null, 6)
                    val analyticsExecutor = AnalyticsRequestExecutor()
                    val analyticsFactory = AnalyticsRequestFactory(appContext, publishableKey, factory.productUsage)
                    RemoteAccountRangeSource(apiRepository, requestOptions, store, analyticsExecutor, analyticsFactory)
                } else {
                    NoOp(4)
                }
                AccountRangeRepository(inMemorySource, remoteSource, StaticAccountRangeSource(), store)
            }
            3 -> {
                val model = target as ProfileSyncViewModel
                // Logs and refreshes the model each time it is invoked, then returns Unit.
                Log.d("Lifecycle", "Screen Resumed!")
                model.refresh()
                Unit
            }
            // Kinds 4 to 9 return an existing view-model factory or field from the host without
            // creating anything.
            4 -> (target as ConfirmationChallengeHost).viewModelFactory
            5 -> (target as PassiveChallengeActivity).a
            6 -> (target as PassiveChallengeHost).viewModelFactory
            7 -> (target as SheetHost).viewModelFactory
            8 -> (target as PassiveChallengeWarmerActivity).a
            9 -> (target as WarmerHost).viewModelFactory
            // onClickHandler() returns the handler, which is then invoked; the branch returns
            // Unit, not the handler's result.
            10 -> {
                (target as ActionField).onClickHandler().invoke()
                Unit
            }
            11 -> {
                (target as ActionElement).onAction?.invoke()
                Unit
            }
            12 -> {
                val intent = target as HashedPaymentIntent
                // Flag 0 is Base64.DEFAULT. A string that is not valid Base64 returns early from
                // invoke with a failure coded invalidHashedValueNotBase64.
                val bytes = try {
                    Base64.decode(intent.hashedValue, 0)
                } catch (e: IllegalArgumentException) {
                    return Result.failure<Pair<String, String>>(
                        CodedException(
                            "invalidHashedValueNotBase64",
                            IllegalArgumentException(
                                "Invalid hashed value! Please provided a hashed payment intent in the correct format!",
                                e
                            )
                        )
                    )
                }
                // The decoded text must split on ':' into exactly two parts. For example, "a:b"
                // gives Pair("a", "b"), while "a:b:c" gives three parts and "ab" gives one, and
                // both of those yield invalidHashedValueIncorrectFormat.
                val parts = String(bytes, Charsets.UTF_8).split(":")
                if (parts.size != 2) {
                    Result.failure<Pair<String, String>>(
                        CodedException(
                            "invalidHashedValueIncorrectFormat",
                            IllegalArgumentException("Invalid hashed value! Please provided a hashed payment intent in the correct format!")
                        )
                    )
                } else {
                    Result.success(Pair(parts[0], parts[1]))
                }
            }
            // Kinds 13 and 22 read the checked flow's current value and cast it to Boolean, so a
            // null value fails the cast.
            13 -> (target as CheckboxController).checked.value as Boolean
            14 -> {
                // The cast only checks the type; every call returns a fresh random UUID string.
                target as IdGenerator
                UUID.randomUUID().toString()
            }
            // Mode 0 is Context.MODE_PRIVATE, so the preferences file is private to the app.
            15 -> ((target as PrefsRepository).context as Context).getSharedPreferences("DefaultPrefsRepository", 0)
            // uppercase() is locale-independent, and the set removes duplicates; for example,
            // ["us", "US", "de"] becomes {"US", "DE"}.
            16 -> (target as BillingOptions).allowedCountries.map { it.uppercase() }.toSet()
            17 -> {
                (target as SheetController).events.post(VisibilityEvent(true))
                Unit
            }
            18 -> {
                // Returns false when nothing is selected or the option is not a
                // SavedPaymentOption, and true only for a saved option.
                val selection = ((target as SelectionHolder).selection as StateFlow<*>).value as PaymentSelection?
                selection?.option is SavedPaymentOption
            }
            19 -> {
                val controller = target as SearchController
                // Clears the query text first, then clears the selected result by passing null.
                controller.queryField.setText("")
                controller.selectedResult.select(null)
                Unit
            }
            20 -> {
                SearchActions.reset((target as SearchState).controller)
                Unit
            }
            // Returns target unchanged.
            21 -> target
            22 -> (target as SwitchController).checked.value as Boolean
            23 -> {
                (target as SoftwareKeyboardController?)?.hide()
                Unit
            }
            // Returns 8 dp once the scroll position is above 0, otherwise 0 dp; for example, value
            // 1 gives 8 dp and value 0 gives 0 dp.
            24 -> if ((target as ScrollState).value > 0) Dp(8f) else Dp(0f)
            25 -> (target as StateFlow<*>).value
            26 -> {
                (target as Navigator).close()
                Unit
            }
            27 -> {
                (target as NavigationHost).navigator.navigate(Destination.Start)
                Unit
            }
            28 -> {
                val collector = target as BillingCollector
                // Entries are added only when attachDefaults is on and default details exist. Each
                // non-null name, contact or address value adds one entry, and a missing value
                // leaves its key absent, so an empty map is possible.
                val map = mutableMapOf<FieldIdentifier, String>()
                if (collector.billingConfiguration.attachDefaults) {
                    val details = collector.defaultBillingDetails
                    if (details != null) {
                        val address = details.address
                        details.name?.let { map[FieldIdentifier.Name] = it }
                        details.email?.let { map[FieldIdentifier.Email] = it }
                        details.phone?.let { map[FieldIdentifier.Phone] = it }
                        address?.line1?.let { map[FieldIdentifier.Line1] = it }
                        address?.line2?.let { map[FieldIdentifier.Line2] = it }
                        address?.city?.let { map[FieldIdentifier.City] = it }
                        address?.state?.let { map[FieldIdentifier.State] = it }
                        address?.postalCode?.let { map[FieldIdentifier.PostalCode] = it }
                        address?.country?.let { map[FieldIdentifier.Country] = it }
                    }
                }
                // toMap() returns a read-only copy, so callers cannot change the map that was
                // built here.
                map.toMap()
            }
            else -> {
                // This branch handles every kind not matched above and requests focus on a field
                // from the widget's view binding.
                val widget = target as BecsDebitWidget
                widget.viewBinding.c.requestFocus()
                Unit
            }
        }
    }
}
