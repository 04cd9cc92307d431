/*
 * Links the ViewModel's Google login result to the profile upload. On success it stores the
 * returned token, sets isSyncing and runs startSyncProcess in the given scope, writing each batch
 * fraction into progress. isSyncing is cleared once that run returns. Loading and failure results
 * are only logged.
 */
package com.sellara.calrolix.newFlow.new_sync_profile

import android.util.Log
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.chatflow.FetchFailureState
import app.chatflow.LoadingState
import app.chatflow.Resource
import app.chatflow.SuccessState
import com.sellara.calrolix.newFlow.new_sync_profile.model.GoogleLoginApiResponse
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoginWithGoogleObserver(
    private val sync: LoginSync,
    private val scope: CoroutineScope,
    private val isSyncing: MutableState<Boolean>,
    private val progress: MutableFloatState
) {
    fun start() {
        // The observer follows the activity's lifecycle; each call adds another observer, so every
        // success would start one more upload run.
        sync.profileViewModel.dataLoginWithGoogle.observe(sync) { result ->
            handleLoginResult(result)
        }
    }

    private fun handleLoginResult(result: Resource) {
        when (result) {
            is LoadingState -> Log.d("SYNC", "Login Loading...")
            is SuccessState -> {
                // The token is null when the data or its response is absent.
                val token = (result.data as GoogleLoginApiResponse?)?.response?.token
                CommonFunction.saveUserToken(token.toString())

                isSyncing.value = true

                // Launched in the given scope so the suspending upload does not block the observer
                // callback.
                scope.launch {
                    sync.startSyncProcess { p -> progress.floatValue = p }
                    // Runs after startSyncProcess returns, which includes runs that stopped on a
                    // failed batch.
                    isSyncing.value = false
                }
            }

            is FetchFailureState -> Log.d("SYNC", "Login Error: ${result.message}")
        }
    }
}
