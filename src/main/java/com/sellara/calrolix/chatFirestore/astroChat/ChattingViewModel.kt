/*
 * Holds one chat conversation as StateFlows that a screen collects, with a list of entries whose
 * role is USER, BOT or the transient BOT_PENDING. History comes from a REST call, and the
 * pagination key it returns is kept so that later calls can put older pages in front of the list.
 * Sending works in two phases: a USER entry and a BOT_PENDING placeholder are added at once and
 * the request is posted, then a Firestore snapshot listener swaps the placeholder for the reply
 * whose query equals lastSentQuery. A history load with loadChatHistory set to true must run
 * before loadMoreChatHistory can do anything, and onCleared removes the listener that the first
 * successful send created.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import com.google.firebase.Firebase
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.firestore
import com.google.gson.Gson
import com.sellara.calrolix.service.AnalyticsApplication
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The injected apiService gives access to two endpoint groups, baseUrlLambda and chatBaseUrl, and
 * each network method picks one of them explicitly.
 */
class ChattingViewModel(private val apiService: RetroApiClient) : ViewModel() {

    /**
     * Every method replaces this list with a new one rather than mutating it in place, because
     * StateFlow only emits when a new value is assigned.
     */
    private val _messageHistory = MutableStateFlow<List<Message>>(emptyList())
    val messageHistory: StateFlow<List<Message>> = _messageHistory

    private val _showEligibilityPopup = MutableStateFlow(false)
    val showEligibilityPopup: StateFlow<Boolean> = _showEligibilityPopup
    private val _eligibilityMessage = MutableStateFlow("")
    val eligibilityMessage: StateFlow<String> = _eligibilityMessage
    private val _questionsLeft = MutableStateFlow(0)
    val questionsLeft: StateFlow<Int> = _questionsLeft


    private val workObservers = mutableMapOf<UUID, Observer<WorkInfo>>()

    /**
     * Used for toasts, the "app_prefs" shared preferences and the notification service.
     */
    val context = AnalyticsApplication.appContext


    /**
     * Turns a UTC ISO-8601 timestamp with milliseconds and a literal Z into a display string in
     * the device's zone, because localFormat keeps the default zone. For example, a time part of
     * 14:07:09.123Z shown in a UTC+2 zone becomes "04:07 PM", after the date and two spaces. If
     * parsing throws, the fallback is getCurrentDateAndTime(), which keeps the ISO shape and not
     * the display shape.
     */
    private fun formatTimestamp(isoTimestamp: String): String {
        return try {
            val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            isoFormat.timeZone = TimeZone.getTimeZone("UTC")
            // Covers a null result from parse by substituting the current instant.
            val date = isoFormat.parse(isoTimestamp) ?: Date()
            val localFormat = SimpleDateFormat("yyyy-MM-dd  hh:mm a", Locale.getDefault())
            localFormat.format(date)
        } catch (e: Exception) {
            Log.e("CHAT_LOG", "Error formatting timestamp: ${e.message}")
            getCurrentDateAndTime()
        }
    }

    /**
     * Produces the current instant in the same ISO UTC pattern that formatTimestamp parses. When
     * it is used as the fallback createdAt in history mapping, it parses back without error.
     */
    private fun getCurrentDateAndTime(): String {
        val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        isoFormat.timeZone = TimeZone.getTimeZone("UTC")
        return isoFormat.format(Date())
    }

    private val _chatHistoryMessage = MutableStateFlow<Any?>(null)
    val chatHistoryMessage: StateFlow<Any?> = _chatHistoryMessage


    /**
     * Reports the outcome of the latest send. On success it carries success true and the entries
     * built from Firestore. On failure it carries success false, a message, and either the HTTP
     * code or 0 for listener errors and exceptions.
     */
    private val _chatMessages = MutableStateFlow<ChatMessageResponse?>(null)
    val chatMessages: StateFlow<ChatMessageResponse?> = _chatMessages

    /**
     * Set true at the start of each load or send. After a successful send it stays true until the
     * Firestore listener handles a matching reply or reports an error.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage


    /**
     * Returns the response body on a 2xx status, and that body may itself be null. On a non-2xx
     * status or any exception it shows a toast and returns null, so a caller cannot tell the
     * failure kinds apart. Because it creates a Toast, it should be called on the main thread.
     */
    suspend fun checkEligibility(sessionId: String): EligibilityResponse? {
        return try {
            val response = apiService.baseUrlLambda.checkChatEligibility(sessionId)

            if (response.isSuccessful) {
                response.body()
            } else {
                Toast.makeText(context, "Something went wrong please try again later", Toast.LENGTH_SHORT).show()
                null
            }

        } catch (e: Exception) {
            Toast.makeText(context, "Something went wrong please try again later", Toast.LENGTH_SHORT).show()
            null
        }
    }

    /**
     * Holds the text of the send that is waiting for its reply. It is set only after the POST
     * succeeds and is cleared when the listener handles the matching document. While it is null,
     * every snapshot is ignored.
     */
    private var lastSentQuery: String? = null


    /**
     * With loadChatHistory true, the whole history is replaced by the mapped page and the returned
     * paginateKey is stored. With false, the request still goes out with the stored key, but the
     * body is only logged and no state changes.
     */
    fun loadChatSession( chatSessionId: String,  loadChatHistory: Boolean = false) {

        viewModelScope.launch {
            _isLoading.value = true
            try {
                Log.d("CHAT_LOG", "Loading chat for session ID: $chatSessionId, loadChatHistory: $loadChatHistory")
                // A history load always requests the newest page; otherwise the stored paginateKey
                // is sent.
                val response = apiService.chatBaseUrl.getChatMessages(chatSessionId, if (loadChatHistory) null else currentPaginateKey)
                Log.d("CHAT_LOG", "Raw API Response: ${response.raw()}")
                if (response.isSuccessful) {
                    val body = response.body()
                    Log.d("CHAT_LOG", "API Response Body: $body")
                    if (body != null) {
                        if (loadChatHistory) {
                            Log.d("CHAT_LOG", "Received ChatHistoryResponse: $body")
                            val rawMessages = body.response?.messages
                            if (rawMessages != null) {
                                Log.d("CHAT_LOG", "Raw Messages Count: ${rawMessages.size}, Messages: $rawMessages")
                                val mappedMessages = mutableListOf<Message>()
                                // Each raw record yields zero, one or two entries: a USER entry
                                // from query, then a BOT entry from response. Both share the
                                // record's messageId, or "" when it is absent. For example, three
                                // records that each have both fields give six entries, in the
                                // order USER, BOT, USER, BOT, USER, BOT.
                                rawMessages.forEach { message ->
                                    // Map USER query if present
                                    if (message.query != null) {
                                        // createdAt is reformatted for display here. A missing
                                        // value is first replaced by the current ISO time, so the
                                        // formatter gets something it can parse.
                                        mappedMessages.add(
                                            message.copy(
                                                query = message.query,
                                                messageContent = message.query,
                                                messageId = message.messageId ?: "",
                                                createdAt = formatTimestamp(message.createdAt ?: getCurrentDateAndTime()),
                                                messageRole = "USER",
                                                sessionId = message.sessionId ?: chatSessionId,
                                                isNewBotMessage = false
                                            )
                                        )
                                    }
                                    // Map BOT response if present
                                    if (message.response != null) {
                                        // The BOT entry copies the response text into both query
                                        // and messageContent, so the screen can read the text from
                                        // the same fields it uses for USER entries.
                                        mappedMessages.add(
                                            message.copy(
                                                query = message.response,
                                                messageContent = message.response,
                                                messageId = message.messageId ?: "",
                                                createdAt = formatTimestamp(message.createdAt ?: getCurrentDateAndTime()),
                                                messageRole = "BOT",
                                                sessionId = message.sessionId ?: chatSessionId,
                                                isNewBotMessage = false
                                            )
                                        )
                                    }
                                }
                                // Assigning instead of appending means that running a history load
                                // again does not duplicate entries.
                                _messageHistory.value = mappedMessages
                                Log.d("CHAT_LOG", "Mapped History Messages Count: ${mappedMessages.size}, Messages: $mappedMessages")
                            } else {
                                Log.d("CHAT_LOG", "No messages in ChatHistoryResponse")
                            }

                            // The key is overwritten even when the page had no messages. A null or
                            // empty key makes every later loadMoreChatHistory return at once.
                            currentPaginateKey = body.response?.paginateKey
                            Log.d("CHAT_LOG", "Updated paginateKey: $currentPaginateKey")
                        } else {
                            Log.d("CHAT_LOG", "Invalid ChatMessageResponse format")
                        }
                    } else {
                        Log.d("CHAT_LOG", "API response body is null")
                    }
                } else {
                    Log.d("CHAT_LOG", "Failed to load chat: ${response.message()}, Code: ${response.code()}")
                }

            } catch (e: Exception) {
                Log.e("CHAT_LOG", "Error during loadChatSession: ${e.message}", e)
            } finally {
                // Loading is cleared on every path. A failed or malformed response leaves the
                // existing history untouched.
                _isLoading.value = false
                Log.d("CHAT_LOG", "messageHistory after load: ${_messageHistory.value}")

            }
        }
    }

    /**
     * The cursor for the next older page. It is null until the first history load, and a null or
     * empty value means there are no more pages.
     */
    private var currentPaginateKey: String? = null

    /**
     * The guard runs before any coroutine starts, so a missing key costs no network call and
     * leaves isLoading unchanged.
     */
    fun loadMoreChatHistory(chatSessionId: String) {
        val paginateKeyValue = currentPaginateKey
        if (paginateKeyValue.isNullOrEmpty()) {
            Log.d("CHAT_LOG", "No more chat history to load, paginateKey is empty")
            return
        }
        viewModelScope.launch {
            _isLoading.value = true
            try {
                Log.d("CHAT_LOG", "Loading more chat history with paginateKey: $currentPaginateKey")
                val response = apiService.baseUrlLambda.getChatMessages(chatSessionId, currentPaginateKey)
                if (response.isSuccessful) {
                    // If the body is null, or it has no messages, nothing is added and the key stays
                    // unchanged.
                    val body = response.body()
                    if (body?.response?.messages != null) {
                        // The mapping is the same as in loadChatSession. For example, with the
                        // history [A, B] and a page that maps to [X, Y], the list becomes [X, Y,
                        // A, B].
                        val mappedMessages = mutableListOf<Message>()
                        body.response.messages.forEach { message ->
                            // Map USER query if present
                            if (message.query != null) {
                                mappedMessages.add(
                                    message.copy(
                                        query = message.query,
                                        messageContent = message.query,
                                        messageId = message.messageId ?: "",
                                        createdAt = formatTimestamp(message.createdAt ?: getCurrentDateAndTime()),
                                        messageRole = "USER",
                                        sessionId = message.sessionId ?: chatSessionId,
                                        isNewBotMessage = false
                                    )
                                )
                            }
                            // Map BOT response if present
                            if (message.response != null) {
                                mappedMessages.add(
                                    message.copy(
                                        query = message.response,
                                        messageContent = message.response,
                                        messageId = message.messageId ?: "",
                                        createdAt = formatTimestamp(message.createdAt ?: getCurrentDateAndTime()),
                                        messageRole = "BOT",
                                        sessionId = message.sessionId ?: chatSessionId,
                                        isNewBotMessage = false
                                    )
                                )
                            }
                        }
                        // The older page goes before the entries already shown.
                        _messageHistory.value = mappedMessages + _messageHistory.value
                        // The page's own key replaces the stored one. When the server returns a
                        // null or empty key, paging stops.
                        currentPaginateKey = body.response.paginateKey
                        Log.d("CHAT_LOG", "Loaded more messages: $mappedMessages, New paginateKey: $currentPaginateKey")
                    }
                } else {
                    Log.d("CHAT_LOG", "Failed to load more chat: ${response.message()}, Code: ${response.code()}")
                }
            } catch (e: Exception) {
                Log.e("CHAT_LOG", "Error during loadMoreChatHistory: ${e.message}", e)
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Clears isNewBotMessage on one entry. The index is checked against the list as it is when the
     * coroutine runs. An index out of range, or a flag that is already false, leaves the list
     * alone and causes no emission.
     */
    fun markMessageAsDisplayed(index: Int) {
        viewModelScope.launch {
            val updatedList = _messageHistory.value.toMutableList()
            if (index in updatedList.indices) {
                val message = updatedList[index]
                if (message.isNewBotMessage) {
                    updatedList[index] = message.copy(isNewBotMessage = false)
                    _messageHistory.value = updatedList
                }
            }
        }
    }

    /**
     * There is at most one Firestore registration per ViewModel. It is created on the first
     * successful send and then reused, so it stays bound to the session ID of that first send.
     */
    private var responseListener: ListenerRegistration? = null

    /**
     * Lint requires callers of this method to be on the VANILLA_ICE_CREAM API level or higher.
     */
    @RequiresApi(Build.VERSION_CODES.VANILLA_ICE_CREAM)
    fun sendMessage(
        chatSessionId: String,
        message: String,
        profileName: String,
        astrologerType: String,
        astrologerName: String,
        currentPlace: String,
        currentPlaceLat: Double,
        currentPlaceLon: Double,
        currentPlaceTzone: Double
    ) {
        // The request is only acknowledged over HTTP. The bot's text arrives later through the
        // Firestore listener, which finishes the send.
        viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null

            try {

                // Add USER message to messageHistory
                val userMessage = Message(
                    query = message,
                    messageId = UUID.randomUUID().toString(),
                    createdAt = getCurrentTime(),
                    messageRole = "USER",
                    sessionId = chatSessionId,
                    messageContent = message,
                    response = null,
                    isNewBotMessage = false
                )

                // List plus builds a new list, so the StateFlow emits and the screen shows the
                // user's text before the network call.
                _messageHistory.value += userMessage
                Log.d("CHAT_LOG", "Added USER message: $userMessage")

                // Add BOT pending message
                val botPendingMessage = Message(
                    query = null,
                    messageId = UUID.randomUUID().toString(),
                    createdAt = getCurrentTime(),
                    messageRole = "BOT_PENDING",
                    sessionId = chatSessionId,
                    messageContent = null,
                    response = null,
                    isNewBotMessage = false
                )
                // The placeholder marks the reply in progress. Each removal filters out every
                // BOT_PENDING entry in the list, not only this one.
                _messageHistory.value += botPendingMessage

                // The result is sent in the request as the isUserInIndia field.
                val isUserInIndia = LocationHelper().isUserInIndia()
                Log.d("CHAT_LOG", "Sending API request for sessionId: $chatSessionId, query: $message")

                // This local value shadows the constructor's apiService for the rest of the block,
                // so the send goes through RetroApiClient.chatBaseUrl directly.
                val apiService = RetroApiClient.chatBaseUrl
                // The coordinates and zone offset are sent as strings produced by Double.toString,
                // so an offset of 5.5 becomes "5.5".
                val currentProfile = CurrentProfile(currentPlaceLat.toString(), currentPlaceLon.toString(), currentPlaceTzone.toString(), currentPlace.toString())
                val requestData = ChatMessageRequest(chatSessionId, message, isUserInIndia, currentProfile)
                Log.d("CHAT_LOG", "Sending API request for sessionId REQUEST_DATA: $requestData")
                Log.d("CHAT_LOG", "Sending API request for sessionId REQUEST_DATA: $requestData")
                val response = apiService.sendChatMessage(requestData)
                Log.d("CHAT_LOG", "Sending API request for sessionId REQUEST_DATA_HEADER: ${response.headers()}")
                val firestore = Firebase.firestore


                if (response.isSuccessful) {
                    // Use a single coroutine for UI updates
                    withContext(Dispatchers.Main) {

                        // Calling this on every successful send does no harm, because creating a
                        // channel whose ID already exists does not add a second channel.
                        createNotificationChannel()

                        val sharedPref = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                        // The flag defaults to false when the key was never written, which selects
                        // the first branch.
                        val isChatScreenForeground = sharedPref.getBoolean("is_chatting_screen_foreground", false)

                        if (!isChatScreenForeground) {
                            Log.d("CHAT_LOG", "Notification shown for sessionId: $chatSessionId")
                        } else {
                            Log.d("CHAT_LOG", "Skipped notification: ChattingScreen is in foreground")
                        }
                    }

                    // Set lastSentQuery to the user's message
                    lastSentQuery = message

                    // Set up Firestore listener only if not already active
                    if (responseListener == null) {
                        // Listens on vr-chat-message/{chatSessionId}/responses. Firestore delivers
                        // these callbacks on the main thread by default, which is where the
                        // StateFlows are written.
                        responseListener = firestore.collection("vr-chat-message")
                            .document(chatSessionId)
                            .collection("responses")
                            .addSnapshotListener { snapshot, error ->

                                if (error != null) {
                                    // On a listen error, the placeholder is removed, a failure
                                    // with status 0 is published and the spinner stops.
                                    Log.w("FIRE_STORE", "Listen failed.", error)

                                    // Remove "BOT_PENDING" message and show error
                                    _messageHistory.value = _messageHistory.value.filter { it.messageRole != "BOT_PENDING" }

                                    _chatMessages.value = ChatMessageResponse(
                                        status = 0,
                                        success = false,
                                        message = "Something went wrong, please try again later",
                                        response = null
                                    )
                                    _isLoading.value = false
                                    return@addSnapshotListener
                                }

                                // An empty snapshot leaves the placeholder and the spinner in
                                // place until a later snapshot arrives.
                                if (snapshot == null || snapshot.isEmpty) {
                                    return@addSnapshotListener
                                }

                                // Only the first document is examined. With no orderBy, Firestore
                                // returns documents in document-ID order.
                                val document = snapshot.documents.firstOrNull()
                                val chat = document?.toObject(Message::class.java)

                                // Only process if this response matches the query sent
                                if (lastSentQuery == null || chat?.query != lastSentQuery) {
                                    // For example, if "hi" was sent and the first document's query
                                    // is "hello", the snapshot is ignored and the send keeps
                                    // waiting.
                                    return@addSnapshotListener
                                }

                                // Reset after processing
                                lastSentQuery = null

                                val queryResponse = chat?.query
                                val botResponse = chat?.response
                                val messageId = chat?.messageId ?: UUID.randomUUID().toString()
                                // Whatever type createdAt holds is turned into a string with
                                // toString(). If it is absent, the local clock time is used.
                                val createdAt = chat?.createdAt?.toString() ?: getCurrentTime()
                                val sessionId = chat?.sessionId ?: chatSessionId
                                val tokenCount = chat?.tokenCount?.toInt()
                                val rating = chat?.rating ?: ""
                                // A JSON round trip through Gson turns the loosely typed value
                                // from Firestore into an ExtraDetails instance.
                                val extraDetails = chat?.extraDetails?.let {
                                    val gson = Gson()
                                    gson.fromJson(gson.toJson(it), ExtraDetails::class.java)
                                }

                                Log.d("MY_FIREBASE_RESPONSE", "sendMessage: query-server: $queryResponse")
                                Log.d("MY_FIREBASE_RESPONSE", "sendMessage: query-real: $message")

                                // Add USER message from server (only if it differs from locally added one)
                                val newMessages = mutableListOf<Message>()
                                // The USER entry that was added locally has the same
                                // messageContent, so normally no server USER entry is added and
                                // only the BOT entry is appended. For example, if "hi" is already
                                // in the list as USER, only the reply is added.
                                if (queryResponse != null && !messageHistory.value.any { it.messageContent == queryResponse && it.messageRole == "USER" }) {
                                    newMessages.add(
                                        Message(
                                            query = queryResponse,
                                            messageId = "$messageId-user",
                                            createdAt = getCurrentTime() ?: createdAt,
                                            messageRole = "USER",
                                            sessionId = sessionId,
                                            messageContent = queryResponse,
                                            response = null,
                                            rating = rating,
                                            tokenCount = tokenCount,
                                            extraDetails = extraDetails,
                                            isNewBotMessage = false
                                        )
                                    )
                                }

                                // Add BOT message from server
                                if (botResponse != null) {
                                    // The suffixes "-user" and "-bot" keep the two entries built
                                    // from one document distinct. isNewBotMessage true marks the
                                    // reply until markMessageAsDisplayed clears it.
                                    newMessages.add(
                                        Message(
                                            query = botResponse,
                                            messageId = "$messageId-bot",
                                            createdAt = getCurrentTime() ?: createdAt,
                                            messageRole = "BOT",
                                            sessionId = sessionId,
                                            messageContent = botResponse,
                                            response = botResponse,
                                            rating = rating,
                                            tokenCount = tokenCount,
                                            extraDetails = extraDetails,
                                            isNewBotMessage = true
                                        )
                                    )
                                }

                                // Replace BOT_PENDING with the (USER + BOT) messages
                                val currentMessages = _messageHistory.value.filter { it.messageRole != "BOT_PENDING" }
                                // The placeholder is dropped, and this turn's entries follow
                                // the entries already shown.
                                _messageHistory.value = currentMessages + newMessages

                                // Update chatMessages
                                _chatMessages.value = ChatMessageResponse(
                                    status = 200,
                                    success = true,
                                    message = "data load",
                                    response = ChatMessageData(newMessages, "")
                                )

                                // This is where a successful send normally finishes.
                                _isLoading.value = false
                                Log.d("CHAT_LOG", "Replaced BOT_PENDING with messages: $newMessages")
                            }
                    }

                } else {
                    // On a non-2xx status, the placeholder is removed and a failure carrying the
                    // HTTP code is published. lastSentQuery is left as it was.
                    _messageHistory.value = _messageHistory.value.filter { it.messageRole != "BOT_PENDING" }
                    Toast.makeText(context, "Something went wrong please try again later", Toast.LENGTH_SHORT).show()
                    _chatMessages.value = ChatMessageResponse(
                        status = response.code(),
                        success = false,
                        message = "Something went wrong, please try again later",
                        response = null
                    )
                    _isLoading.value = false
                }

            } catch (e: Exception) {
                // This path also catches failures from LocationHelper and from building the
                // request, which happen after both local entries were added.
                _messageHistory.value = _messageHistory.value.filter { it.messageRole != "BOT_PENDING" }
                Toast.makeText(context, "Something went wrong please try again later", Toast.LENGTH_SHORT).show()
                _chatMessages.value = ChatMessageResponse(
                    status = 0,
                    success = false,
                    message = e.message ?: "Unknown error",
                    response = null
                )
                Log.e("CHAT_LOG", "Exception in sendMessage, removed BOT_PENDING: ${e.message}", e)
            }

        }

    }

    /**
     * Gives only the local clock time, for example "02:07 PM". Entries created in this session
     * therefore show no date, unlike entries from history loads.
     */
    private fun getCurrentTime(): String {
        val sdf = SimpleDateFormat("hh:mm a", Locale.getDefault())
        return sdf.format(Date())
    }

    /**
     * Removing the registration stops snapshot callbacks from writing to flows after the ViewModel
     * is gone.
     */
    override fun onCleared() {
        responseListener?.remove()
        responseListener = null
        super.onCleared()
    }

    /**
     * Notification channels exist only from Android O, so on older versions this does nothing. The
     * channel is created with high importance, with lights, vibration and a badge.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "chat_notification_channel"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channelName = "Chat Notifications"
            val descriptionText = "Notifications for new chat responses"

            val channel = NotificationChannel(channelId, channelName, importance).apply {
                description = descriptionText
                enableLights(true)
                enableVibration(true)
                setShowBadge(true)
            }

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
            Log.d("CHAT_LOG", "Created notification channel with importance: $importance")
        }
    }

    /**
     * On success, the rating is written to every entry whose messageId equals the one given.
     * Entries from history loads share one ID between their USER and BOT halves, so both halves
     * get the rating. Entries from the listener carry the "-user" and "-bot" suffixes, so they
     * match only when one of those exact IDs is passed. On failure, the history is left as it was
     * and the failure is only logged.
     */
    fun submitRating(chatSessionId: String, messageId: String, rating: String) {
        viewModelScope.launch {
            try {
                Log.d("RATING_LOG", "Submitting rating for messageId: $messageId, rating: $rating, sessionId: $chatSessionId")

                val requestData = SubmitRatingRequest(chatSessionId = chatSessionId, rating = rating)
                val response = apiService.baseUrlLambda.submitRating(messageId, requestData)

                Log.d("RATING_LOG", "Raw API Response: ${response.raw()}")

                if (response.isSuccessful) {
                    Log.d("RATING_LOG", "Rating submitted successfully for messageId: $messageId")

                    // Update the rating in messageHistory
                    _messageHistory.value = _messageHistory.value.map { message ->
                        if (message.messageId == messageId) {
                            message.copy(rating = rating)
                        } else {
                            message
                        }
                    }

                } else {
                    Log.d("RATING_LOG", "Failed to submit rating: ${response.message()}, Code: ${response.code()}")
                }

            } catch (e: Exception) {
                Log.e("RATING_LOG", "Error during submitRating: ${e.message}", e)
            } finally {
                Log.d("RATING_LOG", "Rating submitted successfully for messageId:")
            }
        }
    }

}
