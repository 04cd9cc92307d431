/*
 * Runs as a WorkManager coroutine job that sends one chat query to the chat API and reports the
 * outcome as work output. Inputs arrive as work data under the companion keys; session id and
 * query are required, while coordinates fall back to fixed defaults. A successful response leads
 * to a foreground check in shared preferences that gates the notification step, while an
 * unsuccessful response or an exception shows a toast and ends the work as failed.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import util.ComposeNodeHelper

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import android.widget.Toast

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.sellara.calrolix.service.retrofit.chat.RetroApiClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendChatMessageWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * Keys shared with whoever enqueues this worker and reads its output: KEY_RESPONSE and
     * KEY_ERROR name output fields, the others name inputs, and CHANNEL_ID identifies the
     * notification channel.
     */
    companion object {
        const val KEY_SESSION_ID = "session_id"
        const val KEY_USER_QUERY = "user_query"
        const val KEY_PROFILE_NAME = "profile_name"
        const val KEY_ASTROLOGER_TYPE = "astrologer_type"
        const val KEY_ASTROLOGER_NAME = "astrologer_name"
        const val KEY_CURRENT_PLACE = "current_place"
        const val KEY_CURRENT_PLACE_LAT = "current_place_lat"
        const val KEY_CURRENT_PLACE_LON = "current_place_lon"
        const val KEY_CURRENT_PLACE_TZONE = "current_place_tzone"
        const val KEY_RESPONSE = "response"
        const val KEY_ERROR = "error"
        const val CHANNEL_ID = "chat_notification_channel"
    }

    override suspend fun doWork(): Result {
        // runAttemptCount counts earlier runs of this request; it would only grow on retry, and
        // every path here returns success or failure, never retry.
        Log.d("CHAT_LOG", "Starting SendChatMessageWorker with runAttemptCount: $runAttemptCount")
        return try {
            // Retrieve input data
            val sessionId = inputData.getString(KEY_SESSION_ID)
            val userQuery = inputData.getString(KEY_USER_QUERY)
            val profileName = inputData.getString(KEY_PROFILE_NAME)
            val astrologerType = inputData.getString(KEY_ASTROLOGER_TYPE)
            val astrologerName = inputData.getString(KEY_ASTROLOGER_NAME)
            val currentPlace = inputData.getString(KEY_CURRENT_PLACE)
            // Doubles are read with fallbacks, so a missing key yields these fixed numbers instead
            // of null; unlike the strings, coordinates therefore never stop the request.
            val currentPlaceLat = inputData.getDouble(KEY_CURRENT_PLACE_LAT, 19.72)
            val currentPlaceLon = inputData.getDouble(KEY_CURRENT_PLACE_LON, 72.91)
            val currentPlaceTzone = inputData.getDouble(KEY_CURRENT_PLACE_TZONE, 5.5)


            // Only these two inputs abort the work; a null name or place is replaced by an empty
            // or placeholder string further down.
            if (sessionId == null || userQuery == null) {
                Log.d("CHAT_LOG", "Missing sessionId or userQuery, failing worker")
                return Result.failure(workDataOf(KEY_ERROR to "Missing sessionId or userQuery"))
            }


            // Determine user location
            val locationHelper = LocationHelper()
            // The helper's result is sent as the India flag of the request body.
            val isIndia = locationHelper.isUserInIndia()

            // API call
            Log.d("CHAT_LOG", "Sending API request for sessionId: $sessionId, query: $userQuery")
            // The call suspends until the HTTP response arrives; coordinates and time zone become
            // strings for the profile, so 5.5 is sent as "5.5".
            val response = RetroApiClient.chatBaseUrl.sendChatMessage(
                ChatMessageRequest(
                    sessionId,
                    userQuery,
                    isIndia,
                    CurrentProfile(
                        currentPlaceLat.toString(),
                        currentPlaceLon.toString(),
                        currentPlaceTzone.toString(),
                        currentPlace ?: ""
                    )
                )
            )
            // Invoked for both successful and unsuccessful HTTP responses, but skipped when the
            // call throws, since the exception jumps straight to the catch block.
            ComposeNodeHelper.onResponseReceived()
            if (response.isSuccessful) {
                val responseText = response.body()?.response
                Log.d("CHAT_LOG", "API call successful, checking notification : $responseText")

                // Show notification on the main thread
                withContext(Dispatchers.Main) {
                    createNotificationChannel()
                    // Check if ChattingScreen is in foreground
                    val prefs = applicationContext.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                    // Defaults to false, so if the flag was never written the notification step
                    // runs.
                    val isChattingInForeground = prefs.getBoolean("is_chatting_screen_foreground", false)

                    if (!isChattingInForeground) {
                        showNotification(
                            sessionId = sessionId,
                            profileName = profileName ?: "Unknown Profile",
                            query = userQuery,
                            astrologerType = astrologerType ?: "",
                            astrologerName = astrologerName ?: "",
                            currentPlace = currentPlace ?: ""
                        )
                        Log.d("CHAT_LOG", "Notification shown for sessionId: $sessionId")
                    } else {
                        Log.d("CHAT_LOG", "Skipped notification: ChattingScreen is in foreground")
                    }
                }

                // The output carries a fixed placeholder string rather than the received response
                // text, which is only logged.
                Result.success(workDataOf(KEY_RESPONSE to "Loading..."))
            } else {
                Log.d("CHAT_LOG", "API call failed: ${response.message()}")
                // A Toast needs a thread with a Looper, which the worker's default dispatcher does
                // not provide, hence the switch to Main.
                withContext(Dispatchers.Main) {
                    Toast.makeText(applicationContext, "Failed to send message: ${response.message()}", Toast.LENGTH_SHORT).show()
                }
                Result.failure(workDataOf(KEY_ERROR to response.message()))
            }
        } catch (e: Exception) {
            Log.e("CHAT_LOG", "Exception in worker: ${e.message}", e)
            withContext(Dispatchers.Main) {
                Toast.makeText(applicationContext, "Error sending message: ${e.message}", Toast.LENGTH_SHORT).show()
            }
            // e.message may be null, in which case the error output key holds null.
            Result.failure(workDataOf(KEY_ERROR to e.message))
        }
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26, so older versions skip this; re-creating a
        // channel with an existing id is allowed, so calling it on each success does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(
                CHANNEL_ID,
                "Chat Notifications",
                importance
            ).apply {
                description = "Notifications for new chat responses"
                enableLights(true)
                enableVibration(true)
                setShowBadge(true)
            }
            val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
            Log.d("CHAT_LOG", "Created notification channel with importance: $importance")
        }
    }

    private fun showNotification(
        sessionId: String,
        profileName: String,
        query: String,
        astrologerType: String,
        astrologerName: String,
        currentPlace: String
    ) {

    }


}
