/*
 * Runs a Google sign-in and profile-sync screen inside the LoginSync activity.
 * LoginSyncContent.Content creates three pieces of shared Compose state: a syncing flag, a
 * progress fraction and a skip-dialog flag. It starts LoginWithGoogleObserver once with the first
 * two, intercepts back presses, and hands everything to LoginSyncScaffold, which picks a page on
 * each recomposition from CommonFunction.getProfileSyncStatus() and the syncing flag. Both sign-in
 * routes, the activity-result launcher and the already-signed-in button, build a
 * GoogleLoginRequestBody and pass it to loginSync.profileViewModel.loginWithGoogle. The observer
 * and the scaffold hold the same state objects, so any write the observer makes shows on screen at
 * the next recomposition.
 */
package com.sellara.calrolix.newFlow.new_sync_profile

import android.app.Activity
import android.util.Log
import android.widget.Toast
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
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.sellara.calrolix.R
import com.sellara.calrolix.newFlow.new_sync_profile.model.GoogleLoginRequestBody
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import coil.compose.AsyncImage

/**
 * Holds the activity and the account found before the screen opened. The account is fixed for the
 * life of this object, so the scaffold's button label keeps the value it was built with.
 */
class LoginSyncContent(private val loginSync: LoginSync, alreadyLoggedAccount: GoogleSignInAccount?) {

    /**
     * Kept as a private property so Content can pass it to LoginSyncScaffold, where null makes the
     * button start the sign-in flow instead of reusing a stored account.
     */
    private val alreadyLoggedAccount =  alreadyLoggedAccount
    /**
     * Screen content: Google sign-in, background sync and back-press handling.
     */
    @Composable
    fun Content() {
        // 1. Setup Variables
        val showDialog = remember { mutableStateOf(false) }
        // Read as a fraction by both the progress text and the bar; starting at 0f makes the first
        // progress frame show "Syncing: 0%".
        val loadingProgress = remember { mutableFloatStateOf(0f) }
        // This scope is cancelled when Content leaves the composition, so any coroutine started in
        // it stops with the screen.
        val coroutineScope = rememberCoroutineScope()

        // Must be created during composition, before any launch. Every result, whatever its code,
        // goes to onGoogleSignInResult, which ignores all but RESULT_OK.
        val googleSignInResultLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { result -> onGoogleSignInResult(loginSync, result) }
        )

        // 2. Background Sync Logic
        LaunchedEffect(Unit) {
            // Keyed on Unit, so the observer starts once when Content first enters the composition
            // and not on each recomposition. It gets the same showDialog and loadingProgress
            // objects that the scaffold reads.
            LoginWithGoogleObserver(loginSync, coroutineScope, showDialog, loadingProgress).start()
        }

        // 3. Back Press Logic
        val showBackPressDialog = remember { mutableStateOf(false) }

        // Intercept system back press
        BackHandler(enabled = true) {
            // Back never leaves directly: onSyncStatusCheck either finishes the activity or opens
            // the skip dialog.
            onSyncStatusCheck(loginSync, showBackPressDialog)
        }

        // 4. Draw UI
        Scaffold(modifier = Modifier.fillMaxSize()) { innerPadding ->
            LoginSyncScaffold(
                isSyncingDelegate = showDialog,
                progressDelegate = loadingProgress,
                alreadyLoggedAccount = alreadyLoggedAccount,
                loginSync = loginSync,
                loginLauncher = googleSignInResultLauncher,
                showDialogDelegate = showBackPressDialog // Pass this down to handle clicks
            )(innerPadding)
        }
    }



    /**
     * Helper function to check if profile sync is complete; if yes, finishes the activity,
     * otherwise shows the back-press dialog.
     */
    private fun onSyncStatusCheck(loginSync: LoginSync, showBackPressDialog: MutableState<Boolean>) {
        // While getProfileSyncStatus() returns false, back opens the same skip dialog as the
        // top-right icon, so the user must confirm before leaving.
        if (!CommonFunction.getProfileSyncStatus()) {
            showBackPressDialog.value = true
        } else {
            // Sync is already reported done, so back closes the activity without asking.
            loginSync.finish()
        }
    }

    /**
     * Helper function to handle the result of the Google Sign-In flow.
     */
    private fun onGoogleSignInResult(loginSync: LoginSync, result: ActivityResult) {
        // Cancelled or failed sign-in results fall through here with no message; only RESULT_OK
        // reaches the login request.
        if (result.resultCode == Activity.RESULT_OK) {
            // Reads the sign-in account out of the returned intent as a Task.
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            try {
                // getResult with ApiException::class.java rethrows a failed task's error as
                // ApiException, which the catch below turns into a toast.
                val account = task.getResult(ApiException::class.java)
                // A null account sends nothing and shows nothing.
                account?.let {
                    val idToken = it.displayName
                    // toString() on a null email gives the text "null", so this field is never
                    // null.
                    val serverAuthCode = it.email.toString()
                    // Token stored under "FCM_TOKEN"; when the key is absent, the default passed
                    // here is returned.
                    val fcmToken = loginSync.sharedPreferences.getString("FCM_TOKEN", "")

                    // The same three fields in the same order as the already-signed-in path in
                    // LoginSyncScaffold, with a null display name replaced by the default.
                    val loginRequestBody = GoogleLoginRequestBody(
                        idToken ?: "",
                        serverAuthCode,
                        fcmToken
                    )
                    // Nothing here waits for the login to finish; the screen changes only when the
                    // shared state read by the scaffold changes.
                    loginSync.profileViewModel.loginWithGoogle(loginRequestBody)
                }
            } catch (e: ApiException) {
                // The failure is logged under the "SYNC" tag with its exception, then a short
                // toast is shown; the user can tap the button again to retry.
                Log.e("SYNC", "Google sign in failed", e)
                Toast.makeText(loginSync, R.string.something_went_wrong_please_try_later, Toast.LENGTH_SHORT).show()
            }
        }
    }
}

/**
 * The login-and-sync screen body: the sync progress while profiles upload, the sign-in page
 * before, the done page after, and the skip-sync dialog.
 */
internal class LoginSyncScaffold(
    private val isSyncingDelegate: MutableState<Boolean>,
    private val progressDelegate: MutableFloatState,
    private val alreadyLoggedAccount: GoogleSignInAccount?,
    private val loginSync: LoginSync,
    private val loginLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val showDialogDelegate: MutableState<Boolean>
) {
    /**
     * The operator form lets Content call LoginSyncScaffold(...)(innerPadding). Content builds a
     * new instance on each recomposition, so the constructor values match the current state
     * objects.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        Column(
            modifier = Modifier.padding(innerPadding).fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Three pages: sync not done and syncing shows progress, sync not done and not syncing
            // shows sign-in, and sync done shows the finish page. getProfileSyncStatus() is read
            // during composition, so the page switches only when some state read here changes and
            // triggers a recomposition.
            if (!CommonFunction.getProfileSyncStatus()) {
                // Setting showDialog to true switches this area from the sign-in page to the
                // progress page.
                if (isSyncingDelegate.value) {
                    Column(
                        modifier = Modifier.fillMaxSize().padding(16.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Lets the image and texts scroll when they are taller than the screen.
                        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                            AsyncImage(
                                model = 2131231871,
                                contentDescription = "stringResource(R.string.vedic_chart)",
                                modifier = Modifier.fillMaxWidth().padding(22.dp),
                                contentScale = ContentScale.Fit
                            )
                            Text(
                                text = "One movement, please",
                                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                                color = Color.Black,
                                fontSize = 18.sp,
                                fontFamily = FontFamily(Font(2131296280)),
                                textAlign = TextAlign.Center,
                                lineHeight = 24.sp
                            )
                            Text(
                                text = "We're syncing your profiles to the cloud. This may take a few minutes depending on the number of profiles you have.",
                                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                                color = Color.Black,
                                fontSize = 18.sp,
                                fontFamily = FontFamily(Font(2131296280)),
                                textAlign = TextAlign.Center,
                                lineHeight = 24.sp
                            )
                            Spacer(modifier = Modifier.height(24.dp))
                            // Truncates rather than rounds: a progress of 0.456f gives 45.6, shown
                            // as "Syncing: 45%".
                            Text(
                                text = "Syncing: ${(progressDelegate.floatValue * 100).toInt()}%",
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Center
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            // The lambda reads progress when the bar draws, so the bar follows
                            // each change; the text above updates through recomposition.
                            LinearProgressIndicator(
                                progress = { progressDelegate.floatValue },
                                modifier = Modifier
                                    .fillMaxWidth(0.8f)
                                    .height(16.dp)
                                    .clip(RoundedCornerShape(12.dp))
                                    .align(Alignment.CenterHorizontally)
                            )
                        }
                        // Fixed gap below the scrolling block on the progress page.
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                } else {
                    // Sign-in page, shown while sync is not done and no sync is running.
                    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
                        // This small top-right icon opens the skip dialog through the same state
                        // that back press uses.
                        AsyncImage(
                            model = 2131231258,
                            contentDescription = "stringResource(R.string.vedic_chart)",
                            modifier = Modifier
                                .size(24.dp)
                                .clickable { showDialogDelegate.value = true }
                                .align(Alignment.End),
                            contentScale = ContentScale.Fit
                        )
                        // Only the image and explanation scroll; the icon above and the button
                        // below stay in place.
                        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                            AsyncImage(
                                model = 2131231587,
                                contentDescription = "stringResource(R.string.vedic_chart)",
                                modifier = Modifier.fillMaxWidth().padding(22.dp),
                                contentScale = ContentScale.Fit
                            )
                            Text(
                                text = stringResource(2132017903),
                                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                                color = Color.Black,
                                fontSize = 18.sp,
                                fontFamily = FontFamily(Font(2131296280)),
                                lineHeight = 24.sp
                            )
                            // The bullet and its text sit side by side and are top-aligned, so
                            // wrapped lines start beside the bullet.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(2.dp),
                                verticalAlignment = Alignment.Top
                            ) {
                                Text(
                                    text = "\u2022",
                                    modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                                    color = Color.Black,
                                    fontSize = 16.sp,
                                    fontFamily = FontFamily(Font(2131296277)),
                                    lineHeight = 26.sp
                                )
                                Text(
                                    text = stringResource(2132017948),
                                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp, end = 16.dp, bottom = 8.dp),
                                    color = Color.Black,
                                    fontSize = 16.sp,
                                    fontFamily = FontFamily(Font(2131296277)),
                                    lineHeight = 26.sp
                                )
                            }
                        }
                        // Takes the remaining height, pushing the button to the bottom of the
                        // page.
                        Spacer(modifier = Modifier.weight(1f))
                        // The label is chosen from the account passed at construction, while the
                        // click below reads the last signed-in account again at click time.
                        Text(
                            text = if (alreadyLoggedAccount != null) stringResource(2132019382) else stringResource(2132018007),
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(12.dp))
                                .background(Color(0xFFFFAC00))
                                .clickable {
                                    // Already signed in: log in with the stored Google account; otherwise start the sign-in flow
                                    if (alreadyLoggedAccount != null) {
                                        // If no account is stored any more, the click does
                                        // nothing.
                                        val account = GoogleSignIn.getLastSignedInAccount(loginSync) ?: return@clickable
                                        val name = account.displayName ?: ""
                                        val email = account.email.toString()
                                        val fcmToken = loginSync.sharedPreferences.getString("FCM_TOKEN", "")
                                        // Field order matches onGoogleSignInResult: name, email
                                        // text, token.
                                        val googleLoginRequest = GoogleLoginRequestBody(name, email, fcmToken)
                                        loginSync.profileViewModel.loginWithGoogle(googleLoginRequest)
                                    } else {
                                        // Default sign-in options plus the email scope, so the
                                        // returned account carries an email.
                                        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                            .requestEmail()
                                            .build()
                                        // The result comes back through the launcher to
                                        // onGoogleSignInResult.
                                        loginLauncher.launch(GoogleSignIn.getClient(loginSync, gso).signInIntent)
                                    }
                                }
                                .padding(16.dp),
                            color = Color.Black,
                            fontSize = 18.sp,
                            fontFamily = FontFamily(Font(2131296280)),
                            textAlign = TextAlign.Center,
                            lineHeight = 26.sp
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            } else {
                // Finish page, shown once getProfileSyncStatus() returns true.
                Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
                    // Weight gives this column all the height left above the finish button.
                    Column(
                        modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Paired with the spacer below, it splits spare height equally to center
                        // the icon and text vertically.
                        Spacer(modifier = Modifier.weight(1f))
                        AsyncImage(
                            model = 2131231253,
                            contentDescription = "stringResource(R.string.vedic_chart)",
                            modifier = Modifier.size(88.dp),
                            contentScale = ContentScale.Fit
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(2.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = stringResource(2132019662),
                                modifier = Modifier.fillMaxWidth().padding(top = 32.dp, end = 16.dp, bottom = 8.dp),
                                color = Color.Black,
                                fontSize = 16.sp,
                                fontFamily = FontFamily(Font(2131296277)),
                                textAlign = TextAlign.Center,
                                lineHeight = 26.sp
                            )
                        }
                        Spacer(modifier = Modifier.weight(1f))
                    }
                    // Closes the activity directly, with no further check.
                    Text(
                        text = stringResource(2132019674),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .background(Color(0xFFFFAC00))
                            .clickable { loginSync.finish() }
                            .padding(16.dp),
                        color = Color.Black,
                        fontSize = 18.sp,
                        fontFamily = FontFamily(Font(2131296280)),
                        textAlign = TextAlign.Center,
                        lineHeight = 26.sp
                    )
                    // Bottom margin below the finish button.
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
        // Drawn outside the page column, so the dialog can appear over any page; on the progress
        // page only back press can open it, since the icon is absent there.
        if (showDialogDelegate.value) {
            // Tapping outside or pressing back while the dialog shows only hides it.
            AlertDialog(
                onDismissRequest = { showDialogDelegate.value = false },
                confirmButton = {
                    TextButton(onClick = {
                        showDialogDelegate.value = false
                        loginSync.finish()
                    }) {
                        // Yes hides the dialog and then finishes the activity without waiting for
                        // sync.
                        Text("Yes")
                    }
                },
                dismissButton = {
                    TextButton(onClick = { showDialogDelegate.value = false }) {
                        // No only hides the dialog and leaves the current page as it was.
                        Text("No")
                    }
                },
                title = { Text("Skip sync") },
                text = { Text("Are you sure you want to skip syncing your profiles?") }
            )
        }
    }
}
