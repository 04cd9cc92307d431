/*
 * Verifies the captcha with the stored parameters and publishes the outcome on a shared flow.
 * resolveChallenge passes the activity, key and data to api.verify; a success becomes a
 * SuccessResult with the token, a failure becomes a FailedResult with the error, and any other
 * result type throws NoWhenBranchMatchedException. FACTORY creates the view model through an
 * initializer.
 */
package app.passive.challenge

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.captcha.ChallengeFailure
import app.captcha.ChallengeSuccess
import app.captcha.DurationTracker
import app.lambdas.InitializerFunction
import app.media.parcel.StripeAppearance
import kotlinx.coroutines.flow.MutableSharedFlow

class PassiveChallengeViewModel(val passiveCaptchaParams: StripeAppearance, val api: DurationTracker) : ViewModel() {

    /**
     * With replay 0 and no extra buffer, emit waits for current subscribers and drops the value
     * when there are none, so collection must start before resolveChallenge runs.
     */
    private val _stateFlow = MutableSharedFlow<BaseMemoryItem?>(0)

    val stateFlow: MutableSharedFlow<BaseMemoryItem?>
        get() = _stateFlow

    suspend fun resolveChallenge(activity: FragmentActivity) {
        when (val result = api.verify(activity, passiveCaptchaParams.captchaKey, passiveCaptchaParams.captchaData)) {
            is ChallengeSuccess -> {
                _stateFlow.emit(SuccessResult(result.token))
            }
            is ChallengeFailure -> {
                _stateFlow.emit(FailedResult(result.error))
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    companion object {
        @JvmField
        val FACTORY: ViewModelProvider.Factory = InitializerViewModelFactoryBuilder().apply {
            addInitializer(PassiveChallengeViewModel::class, InitializerFunction(11))
        }.build()
    }
}
