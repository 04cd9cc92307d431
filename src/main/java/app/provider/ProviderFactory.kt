/*
 * Builds one of six objects on each get() call, chosen by the integer kind fixed at construction.
 * Five stored sources supply the dependencies, and each branch casts them to the types it needs.
 * The three constructors fill the same read-only fields in different argument orders, so a
 * maintainer must check which slot each caller's argument lands in. Most sources are read through
 * get() at call time, while a few are passed on as they are.
 */
package app.provider

import android.content.Context
import app.billing.BillingCallback
import app.billing.HeaderItemContent
import app.checkout.factories.PlanetSignificatorFragment
import app.component.ComponentHolder
import app.config.GooglePayConfig
import app.contract.ConfigSupplier
import app.contract.ConfigValue
import app.di.ComponentSource
import app.di.Provider
import app.di.ProviderHolder
import app.interceptor.Interceptor
import app.launcher.ActivityLauncher
import app.merchant.BankInfo
import app.merchant.Merchant
import app.merchant.PaymentConfig
import app.network.DefaultsHolder
import app.network.SheetComponentProvider
import app.parcel4.PaymentSheetArgsHolder
import app.reporter.ReporterModule
import app.reporter.ReporterModuleFallback
import app.stripe.ids.Logger
import app.tracking.AnalyticsTracker
import java.util.Locale
import kotlin.coroutines.CoroutineContext

class ProviderFactory : Provider {

    // Selects which object get() builds.
    val kind: Int
    val dashedLines: ComponentSource
    val dashedLines2: ComponentSource
    /**
     * Typed Any because the second constructor stores an arbitrary value here. Branches cast it to
     * SheetComponentProvider, ActivityLauncher or ComponentSource, so a mismatched type fails with
     * ClassCastException only when get() runs.
     */
    val dashedLines4: Any
    val dashedLines3: ComponentSource
    val dashedLines5: ComponentSource

    /**
     * Stores the two ProviderHolder arguments in dashedLines and dashedLines2, and the Provider
     * argument in dashedLines4. Any kind value is accepted.
     */
    constructor(provider: ProviderHolder, s: ProviderHolder, instantTaskExecutor: Provider, range4d: ComponentSource, themeConfig: ComponentSource, kind: Int) {
        this.kind = kind
        this.dashedLines = provider
        this.dashedLines2 = s
        this.dashedLines4 = instantTaskExecutor
        this.dashedLines3 = range4d
        this.dashedLines5 = themeConfig
    }

    /**
     * Nothing is cached, so every call resolves its sources again and returns a new object.
     */
    override fun get(): Any {
        return when (kind) {
            0 -> {
                val defaultsHolder = (dashedLines4 as SheetComponentProvider).get() as DefaultsHolder

                AstroListFragment(
                    defaultsHolder,
                    dashedLines,
                    dashedLines2.get() as CoroutineContext,
                    dashedLines3 as AnalyticsTracker,
                    dashedLines5.get() as String
                )
            }

            1 -> {
                // Passes dashedLines2 itself rather than its value. With the five-argument
                // constructor that object is the ConfigSupplier.
                HeaderItemContent(
                    dashedLines4 as ActivityLauncher,
                    dashedLines3 as ActivityLauncher,
                    dashedLines5 as ActivityLauncher,
                    dashedLines.get() as ConfigValue,
                    dashedLines2
                )
            }

            2 -> {
                // The nested value is built from dashedLines3.get(), which may be null here
                // because the cast is to Int?. The source dashedLines5 is passed unresolved.
                Interceptor(
                    dashedLines.get() as BillingCallback,
                    PlanetSignificatorFragment(
                        dashedLines2.get() as PaymentSheetArgsHolder,
                        dashedLines3.get() as Int?,
                        24,
                        dashedLines5
                    )
                )
            }

            3 -> {
                // Both sources yield functions that are invoked below. Their results must be
                // Strings or the cast throws.
                val publishableKeyProvider = dashedLines.get() as Function0<*>
                val accountIdProvider = dashedLines2.get() as Function0<*>
                val googlePayConfig = (dashedLines4 as ComponentSource).get() as GooglePayConfig
                val bankInfo = dashedLines3.get() as BankInfo
                // Reads instance instead of calling get(), so dashedLines5 must be a
                // ProviderHolder in this branch.
                val merchant = (dashedLines5 as ProviderHolder).instance as Merchant

                // The flag is true only when the country code equals Locale.JAPAN.country ignoring
                // case. For example, "jp" gives true and "US" gives false.
                PaymentConfig(
                    ComponentHolder(
                        publishableKeyProvider() as String,
                        accountIdProvider() as String
                    ),
                    googlePayConfig.countryCode.equals(Locale.JAPAN.country, ignoreCase = true),
                    googlePayConfig.countries,
                    bankInfo,
                    merchant
                )
            }

            4 -> {
                ReporterModule(
                    dashedLines.get() as Context,
                    dashedLines2.get() as Function0<*>,
                    (dashedLines4 as SheetComponentProvider).get() as DefaultsHolder,
                    dashedLines3.get() as Logger,
                    dashedLines5.get() as CoroutineContext
                )
            }

            else -> {
                // Reached for every kind other than 0 to 4, negatives included. It differs from
                // kind 4 in the class built and in casting dashedLines4 to ComponentSource.
                ReporterModuleFallback(
                    dashedLines.get() as Context,
                    dashedLines2.get() as Function0<*>,
                    (dashedLines4 as ComponentSource).get() as DefaultsHolder,
                    dashedLines3.get() as Logger,
                    dashedLines5.get() as CoroutineContext
                )
            }
        }
    }

    /**
     * The argument order differs from the field order. The value goes to dashedLines4, and the
     * third provider goes to dashedLines3.
     */
    constructor(value: Any, firstProvider: ComponentSource, secondProvider: ComponentSource, thirdProvider: Provider, fourthProvider: ComponentSource, kind: Int) {
        this.kind = kind
        this.dashedLines4 = value
        this.dashedLines = firstProvider
        this.dashedLines2 = secondProvider
        this.dashedLines3 = thirdProvider
        this.dashedLines5 = fourthProvider
    }

    /**
     * Fixes kind to 1 and places the launchers in the three slots that branch casts to
     * ActivityLauncher.
     */
    constructor(firstLauncher: ActivityLauncher, secondLauncher: ActivityLauncher, thirdLauncher: ActivityLauncher, configProvider: ComponentSource, configSupplier: ConfigSupplier) {
        this.kind = 1
        this.dashedLines4 = firstLauncher
        this.dashedLines3 = secondLauncher
        this.dashedLines5 = thirdLauncher
        this.dashedLines = configProvider
        this.dashedLines2 = configSupplier
    }
}
