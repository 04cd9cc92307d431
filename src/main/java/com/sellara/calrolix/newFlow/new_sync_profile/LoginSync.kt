/*
 * Runs the screen that checks the local database for profiles whose sync field is 0 and uploads
 * them after a Google login. onCreate marks the sync as done when nothing is pending, then passes
 * the last signed-in Google account to LoginSyncContent. startSyncProcess is called later from a
 * coroutine. It reads the same pending list and posts it in slices, saving the next start index in
 * the sync_prefs file so a failed run resumes where it stopped. profileViewModel is set in
 * onCreate and must exist before other classes observe it.
 */
package com.sellara.calrolix.newFlow.new_sync_profile

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.sellara.calrolix.database.SyncDatabase
import com.sellara.calrolix.newFlow.new_sync_profile.model.ProfilePayload
import com.sellara.calrolix.newFlow.new_sync_profile.model.ProfileSyncRequest
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ProfileSyncViewModel
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ProfileSyncViewModelFactory
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import theme.AppTheme

class LoginSync : ComponentActivity() {
    /**
     * Opened on APP_PREFERENCES in onCreate; being lateinit, reading it before then throws.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Public so helper classes such as LoginWithGoogleObserver can observe its login result; it is
     * valid only after onCreate.
     */
    lateinit var profileViewModel: ProfileSyncViewModel
    private val SYNC_PREFS = "sync_prefs"
    /**
     * Key for how many pending profiles are already uploaded; it is reset to 0 once a run reaches
     * the end.
     */
    private val LAST_SYNC_INDEX = "last_index"
    private lateinit var signInClient: GoogleSignInClient
    private lateinit var someActivityResultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        sharedPreferences = getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE)
        val factory = ProfileSyncViewModelFactory(RetroApiClient, RetroApiClient.getChatBaseUrl())
        profileViewModel = ViewModelProvider(this, factory)[ProfileSyncViewModel::class.java]
        // Null when no Google account is signed in; it is passed unchanged to the screen content.
        val alreadyloggedAccount: GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(this)
        try {
            val dbHelper = SyncDatabase(this)
            dbHelper.openReadable()
            // close runs in finally, so the database is released even when reading the list
            // throws.
            val newProfiles = try { dbHelper.newProfiles } finally { dbHelper.close() }
            // A null list counts as empty; only rows whose sync field is 0 are pending.
            val profiles = (newProfiles ?: emptyList()).filter { it.sync == 0 }

            Log.d("PROFILE_DATA", "onCreate: $profiles")

            // With nothing pending, the sync is recorded as complete here.
            if (profiles.isEmpty()) {
                CommonFunction.saveProfileSyncStatus(true)
            }
        } catch (e: Exception) {
        }
        setContent {
            AppTheme {
                LoginSyncContent(this, alreadyloggedAccount).Content()
            }
        }
    }

    // Uploads unsynced profiles in batches of 100, resuming from the last saved index
     suspend fun startSyncProcess(
        onProgress: (Float) -> Unit
    ) = withContext(Dispatchers.IO) {
        try {
            val dbHelper = SyncDatabase(this@LoginSync)
            dbHelper.openReadable()

            val newProfiles = try { dbHelper.newProfiles } finally { dbHelper.close() }
            // Returns without uploading when the database gives null.
            val allProfiles = newProfiles?.filter { it.sync == 0 } ?: return@withContext

            Log.d("LOGIN_PROFILE_SYNC", "startSyncProcess:profiles $allProfiles")
            val total = allProfiles.size
            if (total == 0) return@withContext

            val prefs = getSharedPreferences(SYNC_PREFS, MODE_PRIVATE)
            // Resume point: a run that stopped on a failed batch left the end of its last accepted
            // slice here, for example 100.
            var startIndex = prefs.getInt(LAST_SYNC_INDEX, 0)
            val retro = RetroApiClient

            while (startIndex < total) {
                // Slices are at most 100 long: for 250 profiles they are 0..100, 100..200 and
                // 200..250.
                val endIndex = minOf(startIndex + 100, total)
                val subList = allProfiles.subList(startIndex, endIndex)

                val payloadList = subList.map { profile ->
                    ProfilePayload(
                        name = profile.profileName,
                        gender = if (profile.gender == 0) "male" else "female",
                        dd = profile.day.toString(),
                        mm = profile.month.toString(),
                        yy = profile.year.toString(),
                        time_h = profile.hour.toString(),
                        time_m = profile.minute.toString(),
                        location_lat = profile.latitude.toString(),
                        location_lon = profile.longitude.toString(),
                        location_name = profile.city,
                        timezone = profile.timezone.toString(),
                        uniqueId = profile.id
                    )
                }

                // Marks the final slice; with 250 profiles only the 200..250 request sends true.
                val isLast = (endIndex == total)
                // execute blocks the calling thread, which here is the IO dispatcher.
                val response = retro.getBaseUrlLambda()
                    .syncProfileCall(ProfileSyncRequest(payloadList as MutableList<ProfilePayload>, isLast))
                    .execute()

                if (response.isSuccessful) {
                    // The index is saved only after a success, so a failure leaves it at the start
                    // of the failed slice.
                    prefs.edit { putInt(LAST_SYNC_INDEX, endIndex) }

                    // The server decides completion; a missing body or field counts as not done,
                    // and each batch overwrites the stored status.
                    val isSyncDone = response.body()?.data?.is_sync_done ?: false
                    CommonFunction.saveProfileSyncStatus(isSyncDone)

                    withContext(Dispatchers.Main) {
                        // The fraction of profiles sent so far, for example 0.4, 0.8 and then 1.0
                        // for 250 profiles.
                        val progress = endIndex.toFloat() / total.toFloat()
                        onProgress(progress)
                    }
                } else {
                    Log.e("SYNC_API", "Failed at index $startIndex")
                    // Stops the whole run; the next call restarts from the saved index.
                    break
                }
                startIndex = endIndex
            }

            // The index is reset only when every slice went through, so the next run starts from
            // 0; after a break it is kept.
            if (getSharedPreferences(SYNC_PREFS, MODE_PRIVATE).getInt(LAST_SYNC_INDEX, 0) >= total) {
                prefs.edit { putInt(LAST_SYNC_INDEX, 0) }
            }

        } catch (e: Exception) {
            // Errors are logged rather than thrown, so a database or network failure reaches the
            // caller as a normal return.
            e.printStackTrace()
        }
    }
}
