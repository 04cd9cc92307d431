/*
 * Loads the chat session history from a paged server endpoint into a StateFlow and exposes loading
 * and error state for the UI. fetchChatSessions is the one network path for loading. A null key
 * replaces the list, and loadNextPage passes the key saved from the last response so that results
 * are appended. Fetch and delete both run in viewModelScope and share the isLoading flag, and each
 * clears it in its finally block. The first page is requested from init as soon as the ViewModel
 * is created.
 */
package com.sellara.calrolix.chatFirestore.astroChat.history

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sellara.calrolix.chatFirestore.astroChat.Session
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class HistoryViewModel(
    private val apiService: RetroApiClient, // Injected API service
) : ViewModel() {

    // Exposed immutable StateFlows for the UI
    private val _allSessions = MutableStateFlow<List<Session>>(emptyList())
    val allSessions: StateFlow<List<Session>> = _allSessions

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage

    /**
     * Holds the paging cursor from the last successful response. Failed or thrown fetches leave it
     * as it was, so the next loadNextPage asks for the same page again.
     */
    private val _paginateKey = MutableStateFlow<String?>(null)
    private val fetchedSessionIds = mutableSetOf<String>()
    init {
        fetchChatSessions(null) // Initial fetch
    }

    /**
     * Reads the input as UTC because of the literal Z, then formats it in the device's default
     * time zone and locale. On a UTC device, "2025-03-13T02:28:00.000Z" becomes "13 Mar, 2025 •
     * 02:28 AM". If parsing fails, the raw input string is returned.
     */
    private fun formatTimestamp(timestamp: String): String {
        return try {
            // Define the input format matching the server response
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("UTC") // UTC - timezone
            }
            // Parse the input timestamp
            val date = inputFormat.parse(timestamp) ?: Date()

            // Define the output format (e.g., "13 Mar, 2025 • 02:28 AM")
            val outputFormat = SimpleDateFormat("dd MMM, yyyy • hh:mm a", Locale.getDefault())
            // Format to the easy-to-read string
            outputFormat.format(date)
        } catch (e: Exception) {
            Log.e("CHAT_LOG", "Error formatting timestamp: ${e.message}")
            timestamp // Fallback to raw timestamp if parsing fails
        }
    }

    /**
     * Fetches chat sessions from the server; the first page replaces the current list and later pages are appended.
     */
    fun fetchChatSessions(paginateKey: String? = null) {
        viewModelScope.launch {
            try {
                // Both flags are reset inside the try block, so the finally block always clears
                // isLoading, even when the call throws.
                _isLoading.value = true
                _errorMessage.value = null
                Log.d("CHAT_LOG", "Fetching chat sessions with paginateKey: $paginateKey")

                val response = apiService.chatBaseUrl.getChatSessions(paginateKey)
                Log.d("CHAT_LOG", "API Response: Code ${response.code()}, Body ${response.body()}")

                if (response.isSuccessful) {
                    val responseBody = response.body()
                    val sessions = responseBody?.response?.sessions
                    // A null key with 10 sessions sets the list to those 10. A later call with a
                    // key that returns 5 more gives 15. A response without a sessions list leaves
                    // the current list as it is.
                    if (sessions != null) {
                    // Replace the list for the first page, append for later pages
                        _allSessions.value = if (paginateKey == null) sessions else _allSessions.value + sessions
                    }
                    else{
                    Log.d("CHAT_LOG", "No sessions in response")
                }
                    // The key is overwritten even when the response carries none. A missing key
                    // makes the next loadNextPage call fetchChatSessions(null), which replaces the
                    // list with the first page.
                    _paginateKey.value = responseBody?.response?.paginateKey // Update pagination state
                    Log.d("CHAT_LOG", "New paginateKey: ${_paginateKey.value}")
                } else {
                    _errorMessage.value = "Failed to fetch chat sessions: ${response.message()}"
                    Log.e("CHAT_LOG", "Failed to fetch: ${response.code()} ${response.message()}")
                }
            } catch (e: Exception) {
                // Any exception from the call, including network failures, becomes a user-facing
                // message rather than crashing the coroutine.
                _errorMessage.value = "Error: ${e.message}"
                Log.e("CHAT_LOG", "Error during fetch: ${e.message}")
            } finally {
                _isLoading.value = false
                Log.d("CHAT_LOG", "isLoading set to false, paginateKey: ${_paginateKey.value}")
            }
        }
    }

    fun deleteChatSession(sessionId: String) {
        viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null

            try {
                val response = apiService.chatBaseUrl.deleteChatSession(sessionId)

                // On success, the session is removed only from the local list, keeping the order
                // of the rest. No refetch happens, so the paging key is unchanged.
                if (response.isSuccessful) {
                    // Remove the deleted session from the local list
                    _allSessions.value = _allSessions.value.filter { it.sessionId != sessionId }
                    fetchedSessionIds.remove(sessionId) // Update tracked IDs

                    Log.d("CHAT_LOG", "Chat session deleted successfully: $sessionId")
                } else {
                    _errorMessage.value = "Failed to delete chat session: ${response.message()}"
                    Log.e("CHAT_LOG", "Failed to delete session: ${response.code()} ${response.message()}")
                }
            } catch (e: Exception) {
                _errorMessage.value = "Error deleting chat session: ${e.message}"
                Log.e("CHAT_LOG", "Exception during deletion: ${e.message}")
            } finally {
                _isLoading.value = false
            }
        }
    }
    fun getPaginateKey(): String? = _paginateKey.value

    /**
     * Uses whatever key the last successful fetch stored, even while a fetch is still running.
     */
    fun loadNextPage() {
        Log.d("VIEWMODEL_LOG", "loadNextPage called with paginateKey: ${_paginateKey.value}")
        // Each page is appended to the list, so earlier pages are kept.
        fetchChatSessions(_paginateKey.value)
    }
}
