/*
 * Exposes profile operations to the screen: a paged profile list filtered by a search query, and
 * one-shot network calls to add, update, delete, search, pick the primary profile, add a guest and
 * sign in with Google. Each one-shot method starts a coroutine on the IO dispatcher in
 * viewModelScope. It posts LoadingState to its own LiveData, then posts SuccessState with the raw
 * response or FetchFailureState with the exception message. The paged list is rebuilt from the
 * search query StateFlow, and refresh() reloads it by invalidating the last paging source the
 * Pager created.
 */
package com.sellara.calrolix.newFlow.new_sync_profile.viewmodel

import app.chatflow.FetchFailureState
import app.chatflow.LoadingState
import app.chatflow.Resource
import app.chatflow.SuccessState

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.sellara.calrolix.newFlow.new_sync_profile.ProfilePagingSource
import com.sellara.calrolix.newFlow.new_sync_profile.model.GoogleLoginRequestBody
import com.sellara.calrolix.newFlow.new_sync_profile.model.MultipleDeleteProfileRequestBody
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient
import com.sellara.calrolix.service.retrofit.chat.RetrofitApiInterface

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

/**
 * Every call shown here goes through apiService.getBaseUrlLambda(), so that client decides the
 * endpoint for the paged list and for each one-shot call.
 */
class ProfileSyncViewModel(
    private val apiService: RetroApiClient,
    private val apiServiceChat: RetrofitApiInterface,
) : ViewModel() {
    /**
     * Set by the pager's source factory each time it builds a source, so it always points at the
     * newest one; it stays null until profilePager is first collected.
     */
    private var currentPagingSource: ProfilePagingSource? = null
    /**
     * Each result stream uses a private mutable backing field and a public read-only getter, so
     * only this ViewModel can post states while screens just observe.
     */
    private val _dataAddGuestUser = MutableLiveData<Resource>()
    val dataAddGuestUser: LiveData<Resource> get() = _dataAddGuestUser


    private val _dataPrimaryProfileChange = MutableLiveData<Resource>()
    val dataPrimaryProfileChange: LiveData<Resource> get() = _dataPrimaryProfileChange

    private val _dataAddProfile = MutableLiveData<Resource>()
    val dataAddProfile: LiveData<Resource> get() = _dataAddProfile

    private val _dataUpdateProfile = MutableLiveData<Resource>()
    val dataUpdateProfile: LiveData<Resource> get() = _dataUpdateProfile


    private val _dataDeleteProfile = MutableLiveData<Resource>()
    val dataDeleteProfile : LiveData<Resource> get() = _dataDeleteProfile

    private val _dataMultipleDeleteProfile = MutableLiveData<Resource>()
    val dataMultipleDeleteProfile : LiveData<Resource> get() = _dataMultipleDeleteProfile

    private val _dataSearchProfile = MutableLiveData<Resource>()
    val dataSearchProfile : LiveData<Resource> get() = _dataSearchProfile

    private val _dataLoginWithGoogle = MutableLiveData<Resource>()
    val dataLoginWithGoogle : LiveData<Resource> get()=_dataLoginWithGoogle


    private val _getProfileData = MutableLiveData<Resource>()
    val getProfileData: LiveData<Resource> get() = _getProfileData

    // Search query state
    private val _searchQuery = MutableStateFlow("")
    /**
     * Starts as an empty string, so the first paged load runs with an empty query.
     */
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    // Paging flow for profiles, restarted whenever the search query changes
    @OptIn(ExperimentalCoroutinesApi::class)
    val profilePager: Flow<PagingData<Profile>> =
        _searchQuery.flatMapLatest { query ->
            Pager(
                config = PagingConfig(pageSize = 20),
                pagingSourceFactory = {
                    ProfilePagingSource(query, apiService).also { currentPagingSource = it }
                }
            ).flow
        }.cachedIn(viewModelScope)

    /**
     * Loads page 1 directly, outside the paging pipeline; its result lands only in getProfileData
     * and ignores the current search query.
     */
    fun getFirstProfileList() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs off the main thread, where setValue is not
            // allowed; if two posts happen before the main thread runs, observers may see only the
            // later one, so LoadingState can be skipped.
            _getProfileData.postValue(LoadingState())
            try {
                val response = apiService.getBaseUrlLambda().getProfiles(1)
                Log.d("API_PREMIUM_PDF", "fetchData: $response")
                _getProfileData.postValue(SuccessState(response))
            } catch (e: Exception) {
                Log.d("API_PREMIUM_PDF", "fetchData: ${e.message}")
                // If the exception has no message, the text ends in "null".
                _getProfileData.postValue(FetchFailureState("Failed to fetch data: ${e.message}"))
            }
        }
    }
    /**
     * StateFlow drops a value equal to the current one, so repeating a query does not reload; a
     * new value makes flatMapLatest cancel the old Pager, e.g. typing "an" then "ann" abandons the
     * "an" load.
     */
    fun updateSearchQuery(query: String) {
        _searchQuery.value = query
    }

    /**
     * Does nothing before the first source exists; otherwise the Pager sees the invalidation and
     * calls the factory again with the same query, which also replaces currentPagingSource.
     */
    fun refresh() {
        currentPagingSource?.invalidate()
    }

   /**
    * Sends the whole Profile as given; the paged list is not refreshed here, so callers call
    * refresh() to show the new entry.
    */
   fun addAddProfile(request: Profile){
       viewModelScope.launch(Dispatchers.IO) {
           _dataAddProfile.postValue(LoadingState())
           try {
               val response = apiService.getBaseUrlLambda().addProfile(request)
               Log.d("API_PREMIUM_PDF", "fetchData: $response")
               _dataAddProfile.postValue(SuccessState(response))
           } catch (e: Exception) {
               Log.d("API_PREMIUM_PDF", "fetchData: ${e.message}")
               _dataAddProfile.postValue(FetchFailureState("Failed to fetch data: ${e.message}"))
           }
       }
    }

    /**
     * Takes no input; the result goes only to dataAddGuestUser.
     */
    fun addGuestUser(){
        viewModelScope.launch(Dispatchers.IO) {
            _dataAddGuestUser.postValue(LoadingState())
            try {
                val response = apiService.getBaseUrlLambda().getAddGuestUser()
                Log.d("API_PREMIUM_PDF", "fetchData: $response")
                _dataAddGuestUser.postValue(SuccessState(response))
            } catch (e: Exception) {
                Log.d("API_PREMIUM_PDF", "fetchData: ${e.message}")
                _dataAddGuestUser.postValue(FetchFailureState("Failed to fetch data: ${e.message}"))
            }
        }
    }
    /**
     * Only request.id is sent, converted with toString(); the other Profile fields are ignored.
     */
    fun changePrimaryProfile(request: Profile) {
        viewModelScope.launch(Dispatchers.IO) {
            _dataPrimaryProfileChange.postValue(LoadingState())
            try {
                val response = apiService.getBaseUrlLambda()
                    .changePrimaryProfile(request.id.toString())
                Log.d("API_PREMIUM_PDF", "fetchData: $response")
                _dataPrimaryProfileChange.postValue(SuccessState(response))
            } catch (e: Exception) {
                Log.d("API_PREMIUM_PDF", "fetchData: ${e.message}")
                _dataPrimaryProfileChange.postValue(FetchFailureState("Failed to fetch data: ${e.message}"))
            }
        }
    }

    /**
     * The id is passed separately from the body, so it decides which profile is changed, whatever
     * id the request itself holds.
     */
    fun updateProfile(id: String, request: Profile) {
        viewModelScope.launch(Dispatchers.IO) {
            _dataUpdateProfile.postValue(LoadingState())
            try {
                val response = apiService.getBaseUrlLambda()
                    .updateProfile(id,request)
                Log.d("API_PREMIUM_PDF", "fetchData: $response")
                _dataUpdateProfile.postValue(SuccessState(response))
            } catch (e: Exception) {
                Log.d("API_PREMIUM_PDF", "fetchData: ${e.message}")
                _dataUpdateProfile.postValue(FetchFailureState("Failed to fetch data: ${e.message}"))
            }
        }
    }

    /**
     * Removes one profile by id; the paged list keeps its loaded pages until refresh() is called.
     */
    fun deleteProfile(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _dataDeleteProfile.postValue(LoadingState())
            try {
                val response = apiService.getBaseUrlLambda()
                    .deleteProfile(id)
                Log.d("API_PREMIUM_PDF", "fetchData: $response")
                _dataDeleteProfile.postValue(SuccessState(response))
            } catch (e: Exception) {
                Log.d("API_PREMIUM_PDF", "fetchData: ${e.message}")
                _dataDeleteProfile.postValue(FetchFailureState("Failed to fetch data: ${e.message}"))
            }
        }
    }

    /**
     * Takes a request body holding the profiles to remove; on failure the log shows the whole
     * exception rather than just its message.
     */
    fun deleteMultipleProfile(id: MultipleDeleteProfileRequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            _dataMultipleDeleteProfile.postValue(LoadingState())
            try {
                val response = apiService.getBaseUrlLambda()
                    .deleteMultipleProfile(id)
                Log.d("API_PREMIUM_PDF", "fetchData: $response")
                _dataMultipleDeleteProfile.postValue(SuccessState(response))
            } catch (e: Exception) {
                Log.d("API_PREMIUM_PDF", "fetchData: ${e}")
                _dataMultipleDeleteProfile.postValue(FetchFailureState("Failed to fetch data: ${e.message}"))
            }
        }
    }

    /**
     * A one-shot search whose result goes to dataSearchProfile; it does not change searchQuery, so
     * profilePager is unaffected.
     */
    fun searchProfile(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _dataSearchProfile.postValue(LoadingState())
            try {
                val response = apiService.getBaseUrlLambda()
                    .searchProfile(id)
                Log.d("API_PREMIUM_PDF", "fetchData: $response")
                _dataSearchProfile.postValue(SuccessState(response))
            } catch (e: Exception) {
                Log.d("API_PREMIUM_PDF", "fetchData: ${e.message}")
                _dataSearchProfile.postValue(FetchFailureState("Failed to fetch data: ${e.message}"))
            }
        }
    }

    /**
     * Sends the Google sign-in request body and posts the response or failure to
     * dataLoginWithGoogle.
     */
    fun loginWithGoogle(id: GoogleLoginRequestBody){
        viewModelScope.launch(Dispatchers.IO) {
            _dataLoginWithGoogle.postValue(LoadingState())
            try {
                val response = apiService.getBaseUrlLambda()
                    .loginWithGoogle(id)
                Log.d("API_PREMIUM_PDF", "fetchData: $response")
                _dataLoginWithGoogle.postValue(SuccessState(response))
            } catch (e: Exception) {
                Log.d("API_PREMIUM_PDF", "fetchData: ${e.message}")
                _dataLoginWithGoogle.postValue(FetchFailureState("Failed to fetch data: ${e.message}"))
            }
        }
    }
}
