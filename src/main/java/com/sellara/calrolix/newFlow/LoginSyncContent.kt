/*
 * Shows the login-and-sync screen as a composable object. invoke keeps the sync-dialog flag, the
 * sync progress value and the exit-dialog flag in remembered state, then passes them, the sign-in
 * launcher and the account into LoginSyncScaffoldContent inside a full-size Scaffold. The same
 * dialog and progress state also goes to loginSyncEffect, so both can update what the screen
 * shows. Results from the sign-in activity are sent to onSignInResult, and the back key is routed
 * through onBackPressed.
 */
package com.sellara.calrolix.newFlow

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
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.j
import com.sellara.calrolix.newFlow.new_sync_profile.model.GoogleLoginRequestBody
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction

internal class LoginSyncContent(
    private val loginSync: LoginSync,
    private val alreadyLoggedAccount: GoogleSignInAccount?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // remember keeps these values across recompositions, so changes made by loginSyncEffect
        // are not lost when the screen redraws.
        val showSyncDialog = remember { mutableStateOf(false) }
        val syncProgress = remember { mutableFloatStateOf(0f) }
        val coroutineScope = rememberCoroutineScope()
        val launcher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onSignInResult(loginSync, result)
        }

        // The Unit key never changes, so the sync effect starts once when the screen enters
        // composition and is not restarted by recomposition.
        LaunchedEffect(Unit) {
            loginSyncEffect(loginSync, coroutineScope, showSyncDialog, syncProgress)
        }

        val showExitDialog = remember { mutableStateOf(false) }
        // Back handling is always enabled, so the system never closes the screen by itself and
        // onBackPressed decides each time.
        BackHandler(enabled = true) {
            onBackPressed(loginSync, showExitDialog)
        }

        Scaffold(
            modifier = Modifier.fillMaxSize(),
            content = LoginSyncScaffoldContent(
                showSyncDialog,
                syncProgress,
                alreadyLoggedAccount,
                loginSync,
                launcher,
                showExitDialog
            )
        )
    }

    companion object {
        // Leaving before the profiles are synced asks for confirmation first
        private fun onBackPressed(loginSync: LoginSync, showExitDialog: MutableState<Boolean>) {
            if (!CommonFunction.getProfileSyncStatus()) {
                setDialogVisible(showExitDialog, true)
            } else {
                loginSync.finish()
            }
        }

        private fun onSignInResult(loginSync: LoginSync, result: ActivityResult) {
            // Any other result code, such as a cancelled sign-in, is dropped without logging.
            if (result.resultCode == Activity.RESULT_OK) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                try {
                    // getResult throws j when sign-in failed, which the catch below logs; a null
                    // account sends nothing.
                    val account = task.getResult(j::class.java)
                    account?.let {
                        val model = GoogleLoginRequestBody(
                            it.e!!, it.d.toString(),
                            loginSync.sharedPreferences.getString("FCM_TOKEN", "")
                        )
                        loginSync.profileViewModel.loginWithGoogle(model)
                    }
                } catch (e: j) {
                    Log.e("SYNC", "Google sign in failed", e)
                }
            }
        }

        /**
         * The exit-dialog flag also goes through here, so this sets whichever boolean state it is
         * given.
         */
        private fun setDialogVisible(showSyncDialog: MutableState<Boolean>, isVisible: Boolean) {
            showSyncDialog.value = isVisible
        }
    }


}
