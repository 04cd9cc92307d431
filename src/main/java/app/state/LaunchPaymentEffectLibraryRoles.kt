package app.state

// The LaunchPaymentEffect of a library's payment flow (a navigation-driven sheet with keyboard
// state), split out of app/state/LaunchPaymentEffect.kt, which keeps the app's own effects (the
// wallet payment's success screen). Nothing in the app calls it and PaymentFlowConfig is in no
// file; it stays out of the build (build/excluded.txt).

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

