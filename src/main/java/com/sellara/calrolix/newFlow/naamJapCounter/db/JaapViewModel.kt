/*
 * Keeps the per-mantra chant counts for the counter screen and its home-screen widget. On the
 * first run it fills the local store, either from the remote fetch or from four built-in entries,
 * and then restores the last selected entry from shared preferences. Counts reach the UI along one
 * path: selectJaapInfo or incrementJaapCount calls updateCounts, which sets todayCount and
 * totalCount and then calls syncWidget. The selected entry, the chart range and the page offset
 * are shared state, and both chartData and hasPreviousData are combined from them. Stored history
 * rows carry a daily total, a running session count and a lifetime total.
 */
package com.sellara.calrolix.newFlow.naamJapCounter.db

import android.content.Context
import android.os.Build
import android.util.Log

import androidx.annotation.RequiresApi
import androidx.core.content.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.sellara.calrolix.newFlow.naamJapCounter.NaamJapWidget
import com.sellara.calrolix.newFlow.naamJapCounter.ui.ChartDataPoint
import com.sellara.calrolix.newFlow.naamJapCounter.ui.StatsTimeRange
import com.sellara.calrolix.service.AnalyticsApplication
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient

import java.time.LocalDate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * LocalDate and the other java.time types used throughout need API 26, so the class and its
 * members are gated on that level.
 */
@RequiresApi(Build.VERSION_CODES.O)
class JaapViewModel(
    private val repository: JaapRepository
) : ViewModel() {
    /**
     * This is the same preferences file that syncWidget opens again by name, so the widget sees
     * the selected name written here.
     */
    private val sharedPreferences =
        AnalyticsApplication.appContext.getSharedPreferences("jaap_prefs", Context.MODE_PRIVATE)

    /**
     * Counts how many seven-bucket pages the chart has moved back from the current period, where 0
     * is the latest page; nextPeriod keeps it from going below 0.
     */
    private val _chartOffset = MutableStateFlow(0)

    val allJaapInfo = repository.allJaapInfo.asLiveData()
    val allHistory = repository.allHistory

    /**
     * Stays null until init picks an entry, and while it is null the chart is empty and
     * hasPreviousData is false.
     */
    private val _selectedJaapInfo = MutableStateFlow<JaapInfoEntity?>(null)
    val selectedJaapInfo: StateFlow<JaapInfoEntity?> = _selectedJaapInfo

    private val _todayCount = MutableStateFlow(0)
    val todayCount: StateFlow<Int> = _todayCount

    private val _totalCount = MutableStateFlow(0)
    val totalCount: StateFlow<Int> = _totalCount

    /**
     * Starts as true so the UI shows loading until the init coroutine reaches its last step.
     */
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading

    companion object {
        private const val PREFS_NAME = "jaap_prefs"
        /**
         * The widget code in syncWidget reads this same key as a literal string.
         */
        private const val KEY_SELECTED_JAAP_NAME = "selected_jaap_name"
    }

    /**
     * Used as the fallback whenever the first-run fetch fails or returns no entries.
     */
    private suspend fun insertDefaultJaaps() {
        repository.insertJaapInfo(JaapInfoEntity(name = "Om Namah Shivaya"))
        repository.insertJaapInfo(JaapInfoEntity(name = "Gayatri Mantra"))
        repository.insertJaapInfo(JaapInfoEntity(name = "Om Namo Narayana"))
        repository.insertJaapInfo(JaapInfoEntity(name = "Hare Krishna"))
    }

    /**
     * The steps run in order inside one coroutine: read the stored list once, fill it if empty,
     * read it again, then select an entry.
     */
    init {
        viewModelScope.launch {
            // 1. Fetch and insert initial data when nothing is stored locally
            var list = repository.allJaapInfo.first()
            // The remote fetch happens only when nothing is stored locally, so after the first
            // successful fill later launches skip it.
            if (list.isEmpty()) {
                _isLoading.value = true
                try {
                    val response = repository.getJaapFirstTime()
                    Log.d("JAAP_VIEW_MODEL", ": $response")

                    // A null response, null data or a null or empty info list all lead to the
                    // defaults, and history rows are inserted only when info rows came back.
                    if (response?.data == null || response.data.jaapInfoList == null || response.data.jaapInfoList.isEmpty()) {
                        insertDefaultJaaps()
                    } else {
                        response.data.jaapInfoList.forEach { repository.insertJaapInfo(it) }
                        response.data.jaapHistoryList.forEach { repository.insertHistory(it) }
                    }
                } catch (e: Exception) {
                    Log.e("JAAP_RESPOSNE", "Failed to fetch initial Jaap data", e)
                    insertDefaultJaaps()
                }
                // Reads the list again so the selection step sees the newly inserted rows as the
                // store returns them.
                list = repository.allJaapInfo.first()
            }

            // 2. Determine which jaap to select
            val lastSelectedName = sharedPreferences.getString(KEY_SELECTED_JAAP_NAME, null)

            // First, try to find the last selected name. If it's not found, take the first item.
            val jaapToSelect = list.find { it.name == lastSelectedName } ?: list.firstOrNull()

            // 3. Set UI state
            if (jaapToSelect != null) {
                // Save it back to prefs just in case it was the fallback
                sharedPreferences.edit { putString(KEY_SELECTED_JAAP_NAME, jaapToSelect.name) }
                // Besides setting the selection, this launches updateCounts, which refreshes the
                // counts and the widget.
                selectJaapInfo(jaapToSelect)
            } else {
                // The list is still empty after trying to fill it.
                Log.e("JAAP_VIEW_MODEL", "Failed to initialize default Jaap")
            }
            // This runs even when no entry could be selected, so the loading flag does not stay
            // set.
            _isLoading.value = false
        }
    }

    /**
     * The today count comes from today's row if there is one, otherwise from the latest row,
     * otherwise 0. For example, with no row today and the latest row holding a session count of
     * 108, todayCount shows 108. The total is always the latest row's lifetime total.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private suspend fun updateCounts(jaapId: Int) {
        val currentDay = LocalDate.now().toEpochDay()

        // Today's entry, with the latest entry as fallback
        val latestHistory = repository.getHistoryByJaapLastEntry(jaapId)
        val todayHistory = repository.getHistoryByJaapAndDate(jaapId, currentDay)

        val currentFullCount = todayHistory?.latestSessionCount
            ?: latestHistory?.latestSessionCount
            ?: 0

        _todayCount.value = currentFullCount

        val historyForJaap = repository.allHistory.first().filter { it.jaapInfoId == jaapId }
        val latestSessionTotalCount =  latestHistory?.lifetimeTotalCount ?: 0

        _totalCount.value = latestSessionTotalCount

        // This must come after both StateFlows are assigned, because syncWidget reads their
        // current values.
        syncWidget(AnalyticsApplication.appContext)
    }


    /**
     * Holds the epoch day the counts were last loaded for, and checkAndRefreshDate compares the
     * current day against it.
     */
    private var lastLoadedDate = LocalDate.now().toEpochDay()

    private val _statsTimeRange = MutableStateFlow(StatsTimeRange.Daily)
    val statsTimeRange: StateFlow<StatsTimeRange> = _statsTimeRange

    /**
     * Once the calendar day has changed since the last load, the stored day is updated and the
     * counts are reloaded for the selected entry; nothing is done when no entry is selected.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun checkAndRefreshDate() {
        val today = LocalDate.now().toEpochDay()
        if (today != lastLoadedDate) {
            lastLoadedDate = today
            _selectedJaapInfo.value?.let { jaapInfo ->
                viewModelScope.launch {
                    updateCounts(jaapInfo.id)
                }
            }
        }
    }

    /**
     * Each access builds a new combined Flow that recomputes whenever the history, the selection,
     * the range or the offset changes. Every branch maps seven buckets from newest to oldest and
     * then reverses them, so the chart reads oldest first.
     */
    @get:RequiresApi(Build.VERSION_CODES.O)
    val chartData: Flow<List<ChartDataPoint>>
        get() = combine(
            allHistory,
            _selectedJaapInfo,
            _statsTimeRange,
            _chartOffset
        ) { history, jaapInfo, timeRange, offset ->
            if (jaapInfo == null) {
                emptyList()
            } else {
                val jaapHistory = history.filter { it.jaapInfoId == jaapInfo.id }
                val now = LocalDate.now()

                when (timeRange) {
                    // With offset 1, endDate is today minus 7 days, so the points run from today
                    // minus 13 days through today minus 7 days.
                    StatsTimeRange.Daily -> {
                        // Most recent day shown, moved back one week per offset step
                        val endDate = now.minusDays((offset * 7).toLong())

                        (0..6).map { i ->
                            val date = endDate.minusDays(i.toLong())
                            val dayOfWeek = date.dayOfWeek.getDisplayName(
                                java.time.format.TextStyle.SHORT,
                                java.util.Locale.getDefault()
                            )
                            val dateStr = date.format(java.time.format.DateTimeFormatter.ofPattern("MMM dd"))

                            // The first row for that day supplies the value, and a day with no row
                            // shows 0.
                            val count = jaapHistory
                                .find { LocalDate.ofEpochDay(it.date) == date }
                                ?.dailyTotalCount ?: 0
                            ChartDataPoint(count, dayOfWeek, dateStr)
                        }.reversed()
                    }
                    // With offset 1, the buckets run from 13 months back through 7 months back,
                    // and each bucket sums dailyTotalCount over every row in that year and month.
                    StatsTimeRange.Monthly -> {
                        // Most recent month shown, moved back seven months per offset step
                        val endDate = now.minusMonths((offset * 7).toLong())

                        (0..6).map { i ->
                            val date = endDate.minusMonths(i.toLong())
                            val monthName = date.month.getDisplayName(
                                java.time.format.TextStyle.SHORT,
                                java.util.Locale.getDefault()
                            )
                            val monthStr = date.format(java.time.format.DateTimeFormatter.ofPattern("MMM yy"))

                            val count = jaapHistory.filter {
                                val d = LocalDate.ofEpochDay(it.date)
                                d.year == date.year && d.monthValue == date.monthValue
                            }.sumOf { it.dailyTotalCount }

                            ChartDataPoint(count, monthName, monthStr)
                        }.reversed()
                    }
                    // This works like the monthly case: each page covers seven years, and a bucket
                    // sums every row whose date falls in that year.
                    StatsTimeRange.Yearly -> {
                        // Most recent year shown, moved back seven years per offset step
                        val endDate = now.minusYears((offset * 7).toLong())

                        (0..6).map { i ->
                            val date = endDate.minusYears(i.toLong())
                            val yearStr = date.year.toString()

                            val count = jaapHistory.filter {
                                LocalDate.ofEpochDay(it.date).year == date.year
                            }.sumOf { it.dailyTotalCount }

                            ChartDataPoint(count, yearStr, yearStr)
                        }.reversed()
                    }
                }
            }
        }

    /**
     * Serialises increments, so two quick taps cannot both see no row for today and insert two
     * rows for the same day.
     */
    private val incrementMutex = Mutex()

    @RequiresApi(Build.VERSION_CODES.O)
    fun incrementJaapCount() = viewModelScope.launch {
        incrementMutex.withLock {
        _selectedJaapInfo.value?.let { currentJaapInfo ->
            val today = LocalDate.now().toEpochDay()
            val latestHistoryLast = repository.getHistoryByJaapLastEntry(currentJaapInfo.id)
            val todayHistory = repository.getHistoryByJaapAndDate(currentJaapInfo.id, today)

            // The first tap of a new day creates the row and carries the running counts forward.
            // For example, a last row with session 107 and lifetime 5000 gives a new row with
            // daily 1, session 108 and lifetime 5001.
            if (todayHistory == null) {
                val sessionCount = (latestHistoryLast?.latestSessionCount ?: 0) + 1
                val totalHistory = (latestHistoryLast?.lifetimeTotalCount ?: 0) + 1
                repository.insertHistory(
                    JaapHistoryEntity(
                        jaapInfoId = currentJaapInfo.id,
                        date = today,
                        dailyTotalCount = 1,
                        latestSessionCount = sessionCount,
                        lifetimeTotalCount = totalHistory
                    )
                )
            } else {
                // When today's row already exists, the repository increments it in place.
                repository.incrementHistoryCount(currentJaapInfo.id, today)
            }

            // The counts are read back from the stored rows rather than added up in memory, so the
            // UI shows what was actually written.
            updateCounts(currentJaapInfo.id)

            syncWidget(AnalyticsApplication.appContext)
        }
        }
    }

    /**
     * This is true only while an older page is shown; todayCount is combined in just to trigger
     * recomputation, and its value is ignored.
     */
    val hasNextData: StateFlow<Boolean> = combine(_chartOffset, todayCount) { offset, _ ->
        offset > 0
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(2000), false)

    /**
     * This is true when the selected entry has a history row dated before the earliest day the
     * current page covers.
     */
    val hasPreviousData: StateFlow<Boolean> = combine(
        allHistory,
        _selectedJaapInfo,
        _statsTimeRange,
        _chartOffset
    ) { history, jaapInfo, timeRange, offset ->
        if (jaapInfo == null || history.isEmpty()) return@combine false
        val jaapHistory = history.filter { it.jaapInfoId == jaapInfo.id }
        if (jaapHistory.isEmpty()) return@combine false

        val oldestDate = jaapHistory.minOf { it.date }
        val now = LocalDate.now()

        val oldestVisibleDate = when (timeRange) {
            StatsTimeRange.Daily -> {
                // The earliest day on a daily page is today minus offset*7+6 days, so with offset
                // 0 it is six days ago.
                now.minusDays((offset * 7 + 6).toLong()).toEpochDay()
            }
            StatsTimeRange.Monthly -> {
                // The date is moved to the first of its month, so a row from earlier in that same
                // month does not count as older.
                now.minusMonths((offset * 7 + 6).toLong()).withDayOfMonth(1).toEpochDay()
            }
            StatsTimeRange.Yearly -> {
                now.minusYears((offset * 7 + 6).toLong()).withDayOfYear(1).toEpochDay()
            }
        }

        // The comparison is strict: a row exactly on the page's first day does not report earlier
        // data.
        oldestDate < oldestVisibleDate
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(2000), false)

    fun previousPeriod() {
        _chartOffset.value++
    }

    /**
     * Stops at 0, so the chart cannot move past the current period.
     */
    fun nextPeriod() {
        if (_chartOffset.value > 0) {
            _chartOffset.value--
        }
    }

    /**
     * The name is saved and the selection is set at once, so the chart flows update straight away,
     * while the counts load in a coroutine.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun selectJaapInfo(jaapInfo: JaapInfoEntity) {
        sharedPreferences.edit {
            putString(KEY_SELECTED_JAAP_NAME, jaapInfo.name)
        }
        _selectedJaapInfo.value = jaapInfo
        viewModelScope.launch {
            updateCounts(jaapInfo.id)

            syncWidget(AnalyticsApplication.appContext)
        }
    }

    fun setJaapCount() {
        viewModelScope.launch {
            repository.setJaapCount()
        }
    }

    /**
     * Changing the range resets the page to the current period, because an offset means a
     * different span in each range.
     */
    fun setStatsTimeRange(range: StatsTimeRange) {
        _statsTimeRange.value = range
        _chartOffset.value = 0 // Reset to start (current) when time range changes
    }

    /**
     * Writes the current count, the lifetime total and the selected name into the Glance state of
     * every placed widget of this type, then redraws each widget.
     */
    suspend fun syncWidget(context: Context) {
        val manager = GlanceAppWidgetManager(context)
        val widget = NaamJapWidget()

        val glanceIds = manager.getGlanceIds(NaamJapWidget::class.java)

        val db = JaapDatabase.getDatabase(context)
        val repo = JaapRepository(db.jaapDao(), RetroApiClient)
        val widgetPrefs = context.getSharedPreferences("jaap_prefs", Context.MODE_PRIVATE)
        val name = widgetPrefs.getString("selected_jaap_name", "Om Namah Shivaya")

        // These come from the StateFlows, so the widget shows whatever updateCounts set last.
        val currentMala = _todayCount.value
        val lifetime = _totalCount.value

        glanceIds.forEach { glanceId ->
            updateAppWidgetState(context, PreferencesGlanceStateDefinition, glanceId) { prefs ->
                prefs.toMutablePreferences().apply {
                    this[intPreferencesKey("current_count")] = currentMala
                    this[intPreferencesKey("total_count")] = lifetime
                    // The fallback name is used if the stored name is missing.
                    this[stringPreferencesKey("selected_jaap_name")] = name ?: "Om Namah Shivaya"
                }
            }
            // The redraw comes after the state write, so the widget renders the new values.
            widget.update(context, glanceId)
        }
    }

}
