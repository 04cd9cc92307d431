/*
 * Holds the screen state for choosing an astrologer and opening a chat with them, backed by
 * Retrofit calls. The setters store the chosen astrologer and either one birth profile or two
 * matchmaking profiles in plain fields. The two create-session methods read those fields, so the
 * setters must run first. Each network call runs in viewModelScope and publishes its outcome
 * through StateFlows: the session id, the fetched profile list and reviews, a loading flag and an
 * error message. The loading flag and error message are shared across requests, so whichever call
 * writes them last wins.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient
import com.sellara.calrolix.service.retrofit.chat.RetrofitApiInterface
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * Two clients are injected. The single-profile session and both fetches go through apiService's
 * chatBaseUrl or baseUrlLambda members, while matchmaking sessions call apiServiceChat directly.
 */
class AstroDetailViewModel(
    private val apiService: RetroApiClient,
    private val apiServiceChat: RetrofitApiInterface
) : ViewModel() {
    private val _astroProfile = MutableStateFlow<AstroProfileResponse?>(null)
    val astroProfile: StateFlow<AstroProfileResponse?> = _astroProfile

    private val _astroReviews = MutableStateFlow<AstroReviewResponse?>(null)
    val astroReviews: StateFlow<AstroReviewResponse?> = _astroReviews

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage

    /**
     * Both create methods reset this to null when they start, so collectors can tell a new id from
     * a stale one. It stays null when the reply body or its sessionId is missing.
     */
    val _sessionId = MutableStateFlow<String?>(null)
    val sessionId: StateFlow<String?> = _sessionId

    private val _selectedAstrologerName = MutableStateFlow<String?>(null)
    val selectedAstrologerName: StateFlow<String?> = _selectedAstrologerName

    private val _selectedAstrologerType = MutableStateFlow<String?>(null)
    val selectedAstrologerType: StateFlow<String?> = _selectedAstrologerType

    /**
     * Read by createChatSession. It is filled by setSelectedProfile, or by direct assignment,
     * since the property is public.
     */
    var selectedProfile: Profile? = null
    private var selectedAstrologer: AstroProfile? = null // Store the full selected astrologer object
    private var firstProfile: Profile? = null // Store first profile for matchmaking
    private var secondProfile: Profile? = null // Store second profile for matchmaking

    // Store both profiles for matchmaking
    fun setMatchMakingProfiles(first: Profile, second: Profile) {
        firstProfile = first
        secondProfile = second
    }

    /**
     * Keeps the full object for the session payloads and mirrors its name and type into
     * StateFlows, so the UI can show the choice without holding the object.
     */
    fun setSelectedAstrologer(astrologer: AstroProfile) {
        selectedAstrologer = astrologer
        _selectedAstrologerName.value = astrologer.fullName
        _selectedAstrologerType.value = astrologer.type
    }

    fun setSelectedProfile(
        id: Int,
        name: String,
        gender: String,
        birthDate: Int,
        birthMonth: Int,
        birthYear: Int,
        birthHour: Int,
        birthMin: Int,
        birthLat: String,
        birthLon: String,
        birthPlace: String,
        birthTimezone: String,
        birthCountry: String
    ) {
        // Replaces any earlier profile. Values are stored as given, with no range checks on the
        // date, time or coordinates.
        selectedProfile = Profile(
            id = id,
            name = name,
            gender = gender,
            birthDate = birthDate,
            birthMonth = birthMonth,
            birthYear = birthYear,
            birthHour = birthHour,
            birthMin = birthMin,
            birthLat = birthLat,
            birthLon = birthLon,
            birthPlace = birthPlace,
            birthTimezone = birthTimezone,
            birthCountry = birthCountry
        )
    }

    fun createChatSession() {
        viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null
            _sessionId.value = null
            try {
                // A missing profile throws IllegalArgumentException, and its message reaches
                // errorMessage unchanged through the first catch.
                val profile = selectedProfile
                    ?: throw IllegalArgumentException("Please select a profile to start a chat")
                // If setSelectedAstrologer was never called, this throws NullPointerException. The
                // generic catch turns it into "Error: " plus its message.
                val astrologer = selectedAstrologer!!
                val astrologerInfo = AstrologerInfo(
                    type = astrologer.type,
                    name = astrologer.fullName
                )
                val userId: String = ""
                val payload = ChatSessionRequest(
                    sessionName = userId,
                    profile = profile,
                    astrologerInfo = astrologerInfo
                )
                Log.d("PROFILE_DATA", "createChatSession: $payload")
                val response: Response<ChatSessionResponse> = apiService.chatBaseUrl.createChatSession(payload)
                // A 2xx reply with no body or no sessionId leaves both sessionId and errorMessage
                // null. In that case only isLoading turning false signals that the call has ended.
                if (response.isSuccessful) {
                    val apiResponse = response.body()
                    val sId = apiResponse?.response?.sessionId
                    _sessionId.value = sId
                } else {
                    _errorMessage.value = "Failed to create chat session: ${response.message()}"
                }
            } catch (e: IllegalArgumentException) {
                // This catch must stay ahead of the generic one so that validation messages show
                // without the "Error:" prefix.
                _errorMessage.value = e.message
            } catch (e: Exception) {
                _errorMessage.value = "Error: ${e.message}"
            } finally {
                // The finally block clears the loading flag on success, on HTTP failure and on
                // exception alike, and it also runs if the coroutine is cancelled.
                _isLoading.value = false
            }
        }
    }

    fun createMatchMakingChatSession() {
        viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null
            _sessionId.value = null
            try {
                // The checks run in the order first profile, second profile, then astrologer, so
                // only the first missing item is reported.
                val profile1 = firstProfile
                    ?: throw IllegalArgumentException("Please select the first profile to start a chat")
                val profile2 = secondProfile
                    ?: throw IllegalArgumentException("Please select the second profile to start a chat")
                val astrologer = selectedAstrologer
                    ?: throw IllegalArgumentException("Please select an astrologer to start a chat")
                val userId: String = ""
                // The two stored profiles are wrapped as a pair so that the request carries both
                // under its single profile field.
                val profile = MatchMakingProfile(profile1, profile2)
                val astrologerInfo = AstrologerInfo(
                    type = astrologer.type,
                    name = astrologer.fullName
                )
                val payload = MatchMakingChatSessionRequest(
                    sessionName = userId,
                    profile = profile,
                    astrologerInfo = astrologerInfo
                )
                // Unlike createChatSession, this call goes through apiServiceChat rather than
                // apiService.chatBaseUrl.
                val response: Response<ChatSessionResponse> = apiServiceChat.createMatchMakingChatSession(payload)

                if (response.isSuccessful) {
                    val apiResponse = response.body()
                    val sId = apiResponse?.response?.sessionId
                    _sessionId.value = sId
                } else {
                    _errorMessage.value = "Failed to create matchmaking chat session: ${response.message()}"
                }
            } catch (e: IllegalArgumentException) {
                _errorMessage.value = e.message
            } catch (e: Exception) {
                _errorMessage.value = "Error: ${e.message}"
            } finally {
                _isLoading.value = false
            }
        }
    }

    fun fetchAstroProfile() {
        viewModelScope.launch {
            // Unlike the session methods, this one does not clear errorMessage first, so an
            // earlier error stays visible after a successful fetch.
            _isLoading.value = true
            Log.d("AstroDetailViewModel", "Starting fetchAstroProfile")
            try {
                Log.d("AstroDetailViewModel", "Calling apiService.baseUrlLambda.getAstroProfile")
                val response: Response<AstroProfileResponse> = apiService.baseUrlLambda.getAstroProfile()
                Log.d("AstroDetailViewModel", "Response received: isSuccessful=${response.isSuccessful}, code=${response.code()}")
                if (response.isSuccessful) {
                    _astroProfile.value = response.body()
                    val profileSize = response.body()?.response?.size
                    Log.d("AstroDetailViewModel", "AstroProfile set: $profileSize profiles")
                } else {
                    // errorBody().string() consumes the body, so it is read once here and the
                    // result is reused for both the message and the log line.
                    val errorBody = response.errorBody()?.string() ?: "No error body"
                    _errorMessage.value = "Failed to fetch astro profile: ${response.message()} (Code: ${response.code()}, Error: $errorBody)"
                    Log.e("AstroDetailViewModel", "Error: ${response.message()}, Code: ${response.code()}, ErrorBody: $errorBody")
                }
            } catch (e: Exception) {
                _errorMessage.value = "Error: ${e.message}"
                Log.e("AstroDetailViewModel", "Exception in fetchAstroProfile: ${e.message}", e)
            } finally {
                _isLoading.value = false
                Log.d("AstroDetailViewModel", "fetchAstroProfile completed, isLoading=false")
            }
        }
    }

    /**
     * This call neither sets isLoading nor clears errorMessage. A failure overwrites the shared
     * error, and each success replaces the previous reviews.
     */
    fun fetchAstroReviews(astroId: Int) {
        viewModelScope.launch {
            try {
                val response = apiService.baseUrlLambda.getAstroReviews(astroId)
                if (response.isSuccessful) {
                    _astroReviews.value = response.body()
                } else {
                    _errorMessage.value = "Failed to fetch reviews: ${response.message()}"
                }
            } catch (e: Exception) {
                _errorMessage.value = "Error: ${e.message}"
            }
        }
    }
}
