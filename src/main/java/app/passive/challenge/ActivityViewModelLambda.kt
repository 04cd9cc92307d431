/*
 * Supplies the challenge activity's view model store for kind 0 and its default creation extras
 * for any other kind.
 */
package app.passive.challenge

import com.stripe.android.challenge.passive.PassiveChallengeActivity

class ActivityViewModelLambda(private val activity: PassiveChallengeActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
