/*
 * Adapts one FlowCollector to four different sinks, choosing the branch by kind on every emitted
 * value: an image painter's state, a confirmation challenge activity's result, an atomic session
 * holder, or a polling controller's UI state. Both target and value are cast without checks, so a
 * kind that does not match the target type throws ClassCastException inside emit.
 */
package app.checkout.factories

import android.content.Intent
import androidx.core.os.bundleOf
import com.stripe.android.challenge.confirmation.IntentConfirmationChallengeActivity
import confirmation.ConfirmationChallengeResult
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector
import polling.PollingController
import polling.PollingStatus
import polling.PollingUiState
import session.SessionState

/** Forwards collected values to [target], the action chosen by [kind]. */
class CollectorAdapter(@JvmField val target: Any, @JvmField val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> (target as ImagePainter).updateState(value as ActionEvent)
            1 -> {
                val activity = target as IntentConfirmationChallengeActivity
                val result1 = value as ConfirmationChallengeResult
                activity.setResult(
                    4639,
                    Intent().putExtras(
                        bundleOf("com.stripe.android.challenge.confirmation.IntentConfirmationChallengeActivityContract.extra_result" to result1)
                    )
                )
                // The result extra is set before finish(), so it is already in place when the
                // activity closes.
                activity.finish()
            }
            2 -> (target as AtomicReference<Any?>).set(value as SessionState)
            else -> {
                val status = value as PollingStatus
                val flow = (target as PollingController).uiState
                // Compare-and-set loop: it re-reads the state and retries until no other writer
                // changed it in between. isActive stays true only if it was already true and the
                // new status is Active; for example, old true with Active keeps true, and any
                // other status clears it.
                do {
                    val oldValue = flow.value
                    val newValue = PollingUiState.copyOf(
                        oldValue,
                        0L,
                        status,
                        oldValue.isActive && status == PollingStatus.Active,
                        3
                    )
                } while (!flow.compareAndSet(oldValue, newValue))
            }
        }
    }
}
