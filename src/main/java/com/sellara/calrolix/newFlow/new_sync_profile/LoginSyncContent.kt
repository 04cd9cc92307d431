package com.sellara.calrolix.newFlow.new_sync_profile

import android.app.Activity
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.bumptech.glide.c
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.sellara.calrolix.newFlow.new_sync_profile.model.GoogleLoginRequestBody
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction

/**
 * The already signed-in account is only handed on to the scaffold unchanged.
 */
class LoginSyncContent(private val loginSync: LoginSync, alreadyLoggedAccount: GoogleSignInAccount?) {

    private val alreadyLoggedAccount =  alreadyLoggedAccount
    /**
     * Screen content: Google sign-in, background sync and back-press handling.
     */
    @Composable
    fun Content() {
        // 1. Setup Variables
        val showDialog = remember { mutableStateOf(false) }
        // Progress starts at 0f and survives recomposition via remember.
        val loadingProgress = remember { mutableFloatStateOf(0f) }
        val coroutineScope = rememberCoroutineScope()

        // The launcher is registered during composition, so it exists before any click can launch
        // sign-in.
        val googleSignInResultLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { result -> onGoogleSignInResult(loginSync, result) }
        )

        // 2. Background Sync Logic
        LaunchedEffect(Unit) {
            // Keyed on Unit, the sync effect starts once when Content enters composition, not on
            // each recomposition.
            syncEffect(loginSync, coroutineScope, showDialog, loadingProgress)
        }

        // 3. Back Press Logic
        val showBackPressDialog = remember { mutableStateOf(false) }

        // Intercept system back press
        BackHandler(enabled = true) {
            // Always enabled, so system back never closes the screen directly; the sync status
            // decides.
            onSyncStatusCheck(loginSync, showBackPressDialog)
        }

        // 4. Draw UI
        Scaffold(modifier = Modifier.fillMaxSize()) { innerPadding ->
            LoginSyncScaffold(
                showDialog = showDialog,
                loadingProgress = loadingProgress,
                alreadyLoggedAccount = alreadyLoggedAccount,
                loginSync = loginSync,
                googleSignInLauncher = googleSignInResultLauncher,
                showBackPressDialog = showBackPressDialog, // Pass this down to handle clicks
                innerPadding = innerPadding
            )
        }
    }



    /**
     * Helper function to check if profile sync is complete; if yes, finishes the activity,
     * otherwise shows the back-press dialog.
     */
    private fun onSyncStatusCheck(loginSync: LoginSync, showBackPressDialog: MutableState<Boolean>) {
        // While sync is incomplete, back only opens the dialog; the activity finishes only once
        // profileSyncStatus is true.
        if (!CommonFunction.getProfileSyncStatus()) {
            showBackPressDialog.value = true
        } else {
            loginSync.finish()
        }
    }

    /**
     * Helper function to handle the result of the Google Sign-In flow.
     */
    private fun onGoogleSignInResult(loginSync: LoginSync, result: ActivityResult) {
        // Any result other than RESULT_OK is ignored without logging or sending anything.
        if (result.resultCode == Activity.RESULT_OK) {
            val task: Task<GoogleSignInAccount> = c.s(result.data)
            try {
                // On failure getResult throws ApiException, which is only logged below, so no
                // login request is sent.
                val account = task.getResult(ApiException::class.java)
                // A null account sends no request.
                account?.let {
                    val idToken = it.e
                    val serverAuthCode = it.d.toString()
                    // If no FCM token is stored, the default given here is sent instead.
                    val fcmToken = loginSync.sharedPreferences.getString("FCM_TOKEN", "")

                    val loginRequestBody = GoogleLoginRequestBody(
                        idToken!!,
                        serverAuthCode,
                        fcmToken
                    )
                    loginSync.profileViewModel.loginWithGoogle(loginRequestBody)
                }
            } catch (e: ApiException) {
                Log.e("SYNC", "Google sign in failed", e)
            }
        }
    }
}
