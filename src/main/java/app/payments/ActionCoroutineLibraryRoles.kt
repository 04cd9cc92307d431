package app.payments

// Tasks of ActionCoroutine that only library internals (or nothing) create: an OkHttp disk-cache
// flush, Stripe's payment-sheet, checkout, 3DS identifier, API cache and analytics tasks, the
// keyboard hide of the payment sheet (task 9) and profile-sync, chat and address tasks that no
// class creates. Only the payment-failure navigation (task 13) that FullWalletPayment starts stays
// in ActionCoroutine; these stay out of the build (build/excluded.txt).

import C.g_2
import Z5.s
import app.address.AddressSubmitCallback
import app.chat.ChatCallbackHolder
import app.chatflow.ChatViewModel
import app.chatflow.FetchDataLambda
import app.checkout.CheckoutViewModel
import app.data.Resource
import app.paymentsheet.PaymentSheetController
import app.profile2.ProfileSyncHelper
import app.sdk.Identifier
import android.net.http.HttpResponseCache
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.api.internal.h0_2
import com.stripe.android.customersheet.analytics.DefaultCustomerSheetEventReporter
import com.stripe.android.networking.PaymentAnalyticsEvent
import app.network.b0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okio.blackholeSink
import okio.buffer
import java.io.File
import java.io.IOException

internal class ActionCoroutineLibraryRoles(
    private val taskId: Int,
    private val payload: Any?,
) {
    /**
     * This constructor always selects branch 10.
     */
    constructor(reporter: DefaultCustomerSheetEventReporter) : this(10, reporter)

    suspend operator fun invoke(): Any? {
        when (taskId) {
            0 -> {
                val cache = payload as g_2
                synchronized(cache) {
                    if (!cache.x || cache.y) return Unit
                    // I/O failures are only recorded in flags; a blackhole sink then drops further writes
                    try {
                        cache.P()
                    } catch (e: IOException) {
                        cache.z = true
                    }
                    try {
                        if (cache.r >= 2000) cache.W()
                    } catch (e: IOException) {
                        cache.A = true
                        cache.v = blackholeSink().buffer()
                    }
                }
            }
            1 -> (payload as ProfileSyncViewModel).updateSearchQuery("")
            2 -> (payload as ChatCallbackHolder).onResult.invoke(null)
            3 -> return payload as Resource
            // Only checks that the payload is present
            4 -> payload as AddressSubmitCallback
            5 -> {
                val stateHolder = (payload as PaymentSheetController).stateHolder
                // copy keeps the other fields and clears only result.
                stateHolder.value = stateHolder.value.copy(result = null)
            }
            6 -> (payload as State<() -> Unit>).value.invoke()
            7 -> (payload as ProfileSyncHelper).refresh()
            8 -> {
                val repository = payload as b0_2
                // The limit is 10 * 1024 * 1024 = 10,485,760 bytes. Installing sets the
                // process-wide default cache for HttpURLConnection.
                HttpResponseCache.install(
                    File(repository.b.cacheDir, "stripe_api_repository_cache"),
                    10 * 1024 * 1024,
                )
            }
            // A null payload is allowed and does nothing.
            9 -> (payload as SoftwareKeyboardController?)?.hide()
            10 -> {
                val reporter = payload as DefaultCustomerSheetEventReporter
                (reporter.a as s).a(
                    reporter.b.a(
                        PaymentAnalyticsEvent.CardMetadataExpectedExtraDigitsButUserEntered16ThenSwitchedFields,
                        emptyMap(),
                    ),
                )
            }
            11 -> (payload as CheckoutViewModel).isCompleted.value = true
            12 -> {
                val helper = payload as h0_2
                // A missing "app_version" falls back to 0. A missing "sdk_app_id" makes this
                // branch return null instead of an Identifier.
                val clientVersion = helper.c().getInt("app_version", 0)
                return helper.c().getString("sdk_app_id", null)?.let { Identifier(it, clientVersion) }
            }
            else -> {
                // Every taskId not matched above lands here. The fetch is launched on IO and is
                // not awaited.
                val viewModel = payload as ChatViewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) { FetchDataLambda(1, viewModel).invoke() }
            }
        }
        return Unit
    }
}
