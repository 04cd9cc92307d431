/*
 * Records one tap from the Glance widget. It resolves the active jaap from shared preferences,
 * falling back to the first stored jaap. It then creates or increments today's history row for
 * that jaap inside a lock shared by every instance. Afterwards it reads that row back, writes the
 * session and lifetime counts into the widget's Glance preferences state, and redraws the widget.
 * The read-back must follow the write so the displayed numbers include this tap.
 */
package com.sellara.calrolix.newFlow.naamJapCounter

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapDatabase
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapHistoryEntity
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapRepository
import com.sellara.calrolix.service.AnalyticsApplication
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class IncrementActionCallback : ActionCallback {
    companion object {
        /**
         * One mutex for every callback instance in the process. Two quick taps are serialised so
         * both cannot see no row for today and each insert one.
         */
        private val incrementMutex = Mutex()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {

        // Uses the application context, not the widget's context, to open the shared database.
        val db = JaapDatabase.getDatabase(AnalyticsApplication.appContext)
        val repository = JaapRepository(db.jaapDao(), RetroApiClient)

        // 1. Determine the active Jaap from the saved preference
        val sharedPrefs =
            context.getSharedPreferences(
                "jaap_prefs",
                Context.MODE_PRIVATE
            )
        // Null when nothing was chosen; the name match then fails and the first jaap is used.
        val selectedJaapName = sharedPrefs.getString("selected_jaap_name", null)

        // Fetch the Jaap Info object, falling back to the first one
        val allInfo = repository.allJaapInfo.first()
        // With no jaap info rows at all, the tap is dropped and the widget is left untouched.
        val activeInfo = allInfo.firstOrNull { it.name == selectedJaapName } ?: allInfo.firstOrNull() ?: return

        // 2. Perform the Database Increment
        val todayEpochDay = LocalDate.now().toEpochDay()

        incrementMutex.withLock {
        // The latest entry is only needed when today has no row, so its counts can be carried
        // forward.
        val lastEntry = repository.getHistoryByJaapLastEntry(activeInfo.id)
        val existingToday = repository.getHistoryByJaapAndDate(activeInfo.id, todayEpochDay)

        if (existingToday == null) {
            // Case A: First tap of the day. Initialize today's record.
            // Carry forward the previous session/lifetime counts

            val lastSessionCount = lastEntry?.latestSessionCount ?: 0
            val lastLifetimeCount = lastEntry?.lifetimeTotalCount ?: 0

            // Carries prior totals into a fresh row; e.g. last session 40 and lifetime 500 give 41
            // and 501, with 1 for today.
            repository.insertHistory(
                JaapHistoryEntity(
                    0,
                    activeInfo.id,
                    todayEpochDay,
                    lastSessionCount + 1,
                    1,
                    lastLifetimeCount + 1,
                )
            )
        } else {
            // Case B: Subsequent taps of the day.
            repository.incrementHistoryCount(activeInfo.id, todayEpochDay)
        }
        }

        // 3. Update Widget State for Display
        val updatedEntry = repository.getHistoryByJaapAndDate(activeInfo.id, todayEpochDay)
        // Falls back to 0 if the read-back finds no row.
        val newTotalCount = updatedEntry?.lifetimeTotalCount ?: 0
        // Shown count wraps at 108; a session count of 109 displays 1 and 108 displays 0.
        val currentCount = (updatedEntry?.latestSessionCount ?: 0) % 108

        // Write the new state to the widget's internal preferences
        updateAppWidgetState(context, PreferencesGlanceStateDefinition, glanceId) {
            // Copies the existing widget preferences and overwrites only these three keys; the
            // rest are kept.
            it.toMutablePreferences().apply {
                set(intPreferencesKey("current_count"), currentCount)
                set(intPreferencesKey("total_count"), newTotalCount)
                set(stringPreferencesKey("selected_jaap_name"), activeInfo.name)
            }
        }

        // Trigger the UI update
        NaamJapWidget().update(context, glanceId)
    }
}
