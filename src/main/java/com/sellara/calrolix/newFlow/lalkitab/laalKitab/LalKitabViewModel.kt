package com.sellara.calrolix.newFlow.lalkitab.laalKitab

import app.chatflow.FetchFailureState
import app.chatflow.LoadingState
import app.chatflow.Resource
import app.chatflow.SuccessState
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LalKitabViewModel(
    private val repository: LalKitabRepository
) : ViewModel() {

    // ---------------------- LiveData ----------------------
    private val _houseData = MutableLiveData<Resource>()
    val houseData: LiveData<Resource> = _houseData

    private val _planetData = MutableLiveData<Resource>()
    val planetData: LiveData<Resource> = _planetData

    private val _debtsData = MutableLiveData<Resource>()
    val debtsData: LiveData<Resource> = _debtsData


    private val _remediesData = MutableLiveData<Resource>()
    val remediesData: LiveData<Resource> = _remediesData

    private val _lalKitabYearChartData = MutableLiveData<Resource>()
    val lalKitabYearChartData: LiveData<Resource> = _lalKitabYearChartData


    /** Holds what the user selected in the UI */
    private val _selectedPlanet = MutableLiveData("Sun")   // "Sun" , etc
    val selectedPlanet: LiveData<String> = _selectedPlanet


    // ---------------------- State ----------------------
    private var _laalkitabRequest: VarshaphalRequest? = null
    val laalkitabRequest get() = _laalkitabRequest

    private var remediesJob: Job? = null


    /**
     * Each fetch starts its own coroutine and earlier ones are not cancelled, so every stream ends
     * on whichever response completes last.
     */
    fun setLalKitabRequest(newRequest: VarshaphalRequest) {
        // Refetch only when the new request differs by equals; passing an equal request again
        // leaves all five streams untouched.
        if (_laalkitabRequest != newRequest) {
            _laalkitabRequest = newRequest
            fetchHouseData(newRequest)
            fetchPlanetData(newRequest)
            fetchDebtsData(newRequest)
            // Uses the current selection, which starts as "Sun" until setSelectedPlanet changes
            // it.
            fetchRemediesData(newRequest,selectedPlanet.value)
            fetchVarshaphalYearChartData(newRequest)

        }
    }


    /**
     * Fetches debts data for Lalkitab from the repository
     * @param request The VarshaphalRequest object containing the input data
     */
    fun fetchDebtsData(request: VarshaphalRequest) {
        // Runs off the main thread, so values go out through postValue; if Loading and the result
        // are both posted before the main thread runs, observers may only see the result.
        viewModelScope.launch(Dispatchers.IO) {
            _debtsData.postValue(LoadingState(null, null))  // Set loading state
            try {
                val debts = repository.fetchLalkitabDebtData(request)
                if (debts != null) {
                    _debtsData.postValue(SuccessState(debts, null))  // Posting success state with data
                } else {
                    // A null result gives a failure whose message ends after the colon, with no
                    // detail.
                    _debtsData.postValue(FetchFailureState("Failed to fetch data: "))  // Error state
                }
            } catch (e: Exception) {
                Log.d("CRASH_DATA", "fetchData: $e")
                _debtsData.postValue(FetchFailureState("Failed to fetch data: ${e.message}"))  // Error state with message
            }
        }
    }
    /**
     * Fetches house data for Lalkitab from the repository
     * @param request The VarshaphalRequest object containing the input data
     */
    fun fetchHouseData(request: VarshaphalRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            _houseData.postValue(LoadingState(null, null))  // Set loading state
            try {
                val houseData = repository.fetchLalkitabHouseData(request)
                if (houseData != null) {
                    _houseData.postValue(SuccessState(houseData, null))  // Posting success state with data
                } else {
                    _houseData.postValue(FetchFailureState("Failed to fetch data: "))  // Error state
                }
            } catch (e: Exception) {
                Log.d("CRASH_DATA", "fetchData: $e")
                _houseData.postValue(FetchFailureState("Failed to fetch data: ${e.message}"))  // Error state with message
            }
        }
    }


    /**
     * Fetches planet data for Lalkitab from the repository
     * @param request The VarshaphalRequest object containing the input data
     */
    fun fetchPlanetData(request: VarshaphalRequest) {

        // Logs on the caller's thread, before the coroutine starts.
        Log.d("DATA_RESPONSE", "fetchPlanetData: $request")

        viewModelScope.launch(Dispatchers.IO) {
            _planetData.postValue(LoadingState(null, null))  // Set loading state
            try {
                val planetData = repository.fetchLalkitabPlanetData(request)
                if (planetData != null) {
                    _planetData.postValue(SuccessState(planetData, null))  // Posting success state with data
                } else {
                    _planetData.postValue(FetchFailureState("Failed to fetch data: "))  // Error state
                }
            } catch (e: Exception) {
                Log.d("CRASH_DATA", "fetchData: $e")
                _planetData.postValue(FetchFailureState("Failed to fetch data: ${e.message}"))  // Error state with message
            }
        }
    }

    /** Called whenever the user picks a different planet */
    fun setSelectedPlanet(planet: String) {
        // Direct assignment, so this must be called on the main thread.
        _selectedPlanet.value = planet
        // With no request yet, only the selection is stored; setLalKitabRequest later fetches
        // remedies for it.
        _laalkitabRequest?.let { request ->
            fetchRemediesData(request, planet)
        }
    }


    fun fetchRemediesData(request: VarshaphalRequest, planet: String?) {
        // Checks the stored request, not the one passed in, so calls made before
        // setLalKitabRequest do nothing and post no state.
        if (_laalkitabRequest !== null) { // Ensure the request is set
            remediesJob?.cancel()
            remediesJob = viewModelScope.launch(Dispatchers.IO) {
                _remediesData.postValue(LoadingState(null, null)) // Set loading state
                try {
                    val data = repository.fetchLalkitabRemediesData(request, planet)// Use the repository method
                    if (data != null) {
                        _remediesData.postValue(SuccessState(data, null))
                    } else {
                        _remediesData.postValue(FetchFailureState("Failed to fetch data: "))
                    }
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    Log.d("CRASH_DATA", "fetchData: $e")
                    _remediesData.postValue(FetchFailureState("Failed to fetch data: ${e.message}"))
                }
            }
        }
    }


    fun fetchVarshaphalYearChartData(request: VarshaphalRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            _lalKitabYearChartData.postValue(LoadingState(null, null)) // Set loading state
            try {
                val data = repository.fetchLalKitabYearChartData(request) // Use the repository method
                if (data != null) {
                    _lalKitabYearChartData.postValue(SuccessState(data, null))
                } else {
                    _lalKitabYearChartData.postValue(FetchFailureState("Failed to fetch data: "))
                }
            } catch (e: Exception) {
                Log.d("CRASH_DATA", "fetchData: $e")
                _lalKitabYearChartData.postValue(FetchFailureState("Failed to fetch data: ${e.message}"))
            }
        }
    }


}
