/*
 * Holds the repository's status as a state flow that starts at once, and records the current day
 * as a formatted string that it logs when the view model is built.
 */
package app.drawer

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.NetworkStatus
import data.AppRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale

class NetworkStatusViewModel(repository: AppRepository) : ViewModel() {

    /**
     * No replay and a buffer of seven, so a collector that subscribes late misses earlier events.
     */
    private val events = MutableSharedFlow<String>(0, 7)
    private val showDialog = MutableStateFlow(false)
    private val exitAction = MutableStateFlow(0)

    private val cachedCurrentCycle = LinkedHashSet<String>()

    /**
     * Formatted once at construction with the default locale; it does not move forward on its own
     * when the day changes.
     */
    private val currentDate = MutableStateFlow(
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    )

    // Repository status held as state in the view model's scope
    val networkStatusFlow = repository.statusSource.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        NetworkStatus.initial
    )

    /**
     * Eagerly starts collecting at once and runs until the view model's scope is cancelled, so
     * NetworkStatus.initial shows only until the repository's first status arrives.
     */
    init {
        Log.d("NetworkStatusViewModel_LOG", "Initial date: ${currentDate.value}")
    }

}
