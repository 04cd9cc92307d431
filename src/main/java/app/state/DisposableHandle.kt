/*
 * Cleans up one of three registrations when a Compose disposable effect ends, choosing the cleanup
 * by an integer selector. Both constructor objects are untyped and are cast only at dispose time,
 * so a mismatched pair throws ClassCastException then.
 */
package app.state

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import app.dispatch.refs.BankAccountEvent
import app.dispatch.refs.BankAccountNavigator
import app.dispatch.refs.BankAccountViewModel
import app.observers.LifecycleCallback
import app.parcel.GlobalLayoutListener

class DisposableHandle(
    private val switchingField: Int,
    private val lifecycleComponent: Any,
    private val passwordReset: Any
) : DisposableEffectResult {
    override fun dispose() {
        // 0 removes a layout listener from a view, 1 dismisses the bank account flow, and any
        // other value removes a lifecycle observer.
        when (switchingField) {
            0 -> (lifecycleComponent as View)
                .viewTreeObserver
                .removeOnGlobalLayoutListener(passwordReset as GlobalLayoutListener)

            1 -> {
                (lifecycleComponent as BankAccountNavigator).onEvent(BankAccountEvent.Dismiss)

                val viewModel = passwordReset as BankAccountViewModel
                // Only a stored true for should_reset resets the state; false or a missing value
                // calls updateState(false).
                if (viewModel.savedStateHandle.get<Boolean>("should_reset") == true) viewModel.resetState(null) else viewModel.updateState(false)

                // The launcher is unregistered if present and then cleared, so later code sees no
                // launcher.
                viewModel.launcher?.unregister()
                viewModel.launcher = null
            }

            else -> (lifecycleComponent as LifecycleOwner)
                .lifecycle
                .removeObserver(passwordReset as LifecycleCallback)
        }
    }
}
