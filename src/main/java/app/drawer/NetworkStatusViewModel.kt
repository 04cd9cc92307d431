package app.drawer

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.FlowFactory
import app.flow.SharingModes
import app.flow.ValueStream
import app.payment.util.AppRepository
import app.util.NetworkStatus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale

class NetworkStatusViewModel(repository: AppRepository) : ViewModel() {

    private val events = FlowFactory.sharedFlow(0, 7, null)
    private val showDialog = FlowFactory.stateFlow(false)
    private val exitAction = FlowFactory.stateFlow(0)

    /**
     * Keeps insertion order and drops duplicate entries.
     */
    private val cachedCurrentCycle = LinkedHashSet<String>()

    /**
     * Formatted once at construction as yyyy-MM-dd in the default locale. It does not advance to
     * the next day by itself.
     */
    private val currentDate = FlowFactory.stateFlow(
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    )

    // Repository status held as state in the view model's scope
    val networkStatusFlow = FlowFactory.stateIn(
        repository.statusSource as ValueStream,
        viewModelScope,
        SharingModes.DEFAULT,
        NetworkStatus.initial
    )

    init {
        Log.d("NetworkStatusViewModel_LOG", "Initial date: ${currentDate.value}")
    }

}
