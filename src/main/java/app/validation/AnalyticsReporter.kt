/*
 * Sends payment analytics events: each report call builds a fresh request from the application
 * context, the given publishable key and the product usage tokens, then hands it to the event sink
 * to execute. The secondary constructor supplies default collaborators, so callers need only a
 * context and the tokens.
 */
package app.validation

import android.content.Context
import app.network.AnalyticsRequestFactory
import app.network.ChallengeHttpClientFactory
import app.network.PaymentElementDefaults
import app.session.AnalyticsSink
import app.session.EventSinkRef
import com.stripe.android.networking.PaymentAnalyticsEvent

internal class AnalyticsReporter(
    context: Context,
    private val productUsageTokens: Set<String>,
    private val requestSurface: ChallengeHttpClientFactory,
    private val analyticsRequestExecutor: EventSinkRef
) : EventReporter {

    constructor(
        context: Context,
        productUsageTokens: Set<String>
    ) : this(context, productUsageTokens, PaymentElementDefaults.defaultFlow, AnalyticsSink())

    /**
     * Holds the application context rather than the caller's context, so a long-lived reporter
     * does not keep an Activity alive.
     */
    private val appContext: Context = context.applicationContext

    override fun report(event: PaymentAnalyticsEvent, publishableKey: String) {
        AnalyticsRequestFactory(
            appContext,
            publishableKey,
            productUsageTokens
        ).createRequest(event).let {
            analyticsRequestExecutor.execute(it)
        }
    }

    /**
     * Built only when it is first requested.
     */
    private val deferredRequest: Lazy<AnalyticsReporter> = lazy {
        AnalyticsReporter(appContext, productUsageTokens)
    }
}
