package app.state

// The payment SDK's navigation effect (Stripe Financial Connections' navigation channel collected
// with the keyboard and NavHostController, as NavigateTo and NavigationUtils here), split out of
// LaunchPaymentEffect.kt: no app file calls it and it needs app.payment.PaymentFlowConfig, which no
// package serves, so it stays out of the build (build/excluded.txt).

import android.app.Activity
import androidx.navigation.NavHostController
import app.payment.PaymentFlowConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * launchIn starts collection in scope and returns at once; collection lasts until scope is
 * cancelled.
 */
suspend fun LaunchPaymentEffect(
    scope: CoroutineScope,
    intent: Flow<Any?>,
    activity: Activity,
    keyboardState: KeyboardState,
    navController: NavHostController,
    buttonState: (String) -> Unit
) {
    // The config object itself is the onEach action applied to every emitted value.
    val config = PaymentFlowConfig(activity, keyboardState, navController, buttonState, null, 5)
    intent.onEach(config).launchIn(scope)
}
