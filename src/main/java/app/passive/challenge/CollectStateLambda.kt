/*
 * Coroutine body for the challenge activity. Kind 0 collects the view model's state flow into a
 * StateCollector and stays suspended while collecting; any other kind runs resolveChallenge, whose
 * result reaches only collectors that are already subscribed.
 */
package app.passive.challenge

import com.stripe.android.challenge.passive.PassiveChallengeActivity
import kotlinx.coroutines.CoroutineScope
import profilesync.StateCollector

class CollectStateLambda(private val activity: PassiveChallengeActivity, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> (activity.b.value as PassiveChallengeViewModel).stateFlow.collect(StateCollector(activity, 1))
            else -> (activity.b.value as PassiveChallengeViewModel).resolveChallenge(activity)
        }
    }
}
