/*
 * Polls a payment intent's status about once a second and publishes each result in a state flow
 * until it reaches a final state. startPolling launches the loop on the injected dispatcher in the
 * caller's scope. Each round reads the current payment configuration, fetches the intent by the
 * configured client secret and stores its status.
 */
package app.payment.status

import app.analytics.ConfigProvider
import app.coroutines.IoDispatcher
import app.network.ApiRepository
import app.payment.config.PaymentConfiguration
import app.request.RequestCall
import com.stripe.android.model.StripeIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

class StatusPoller(
    private val repository: ApiRepository,
    private val paymentConfigProvider: ConfigProvider<PaymentConfiguration>,
    private val config: Config,
    private val dispatcher: IoDispatcher,
) {
    private var pollJob: Job? = null
    private val mutableStatus = MutableStateFlow<StripeIntent.Status?>(null)
    val status = mutableStatus

    fun startPolling(scope: CoroutineScope) {
        pollJob = scope.launch(dispatcher) { pollStatus() }
    }

    private suspend fun fetchStatus(): StripeIntent.Status? {
        val paymentConfig = paymentConfigProvider.get()
        val requestCall = RequestCall(
            { paymentConfig.publishableKey },
            { paymentConfig.stripeAccountId },
        )
        // A failed call turns into null, which the loop treats like a pending state and retries.
        return repository.retrievePaymentIntent(
            config.clientSecret,
            requestCall,
            emptyList()
        ).getOrNull()?.status
    }

    private suspend fun pollStatus() {
        // Polling goes on while the last value is null or a pending state. Only Canceled or
        // Succeeded ends it, so an intent that never reaches either is polled until the scope is
        // cancelled.
        while (true) when (status.value) {
            null,
            StripeIntent.Status.Processing,
            StripeIntent.Status.RequiresPaymentMethod,
            StripeIntent.Status.RequiresConfirmation,
            StripeIntent.Status.RequiresCapture,
            StripeIntent.Status.RequiresAction -> {
                mutableStatus.value = fetchStatus()
                delay(1.seconds)
            }

            StripeIntent.Status.Canceled, StripeIntent.Status.Succeeded -> return
        }
    }
}
