/*
 * Refreshes every placed NaamJapWidget instance from stored jaap data whenever the system sends a
 * widget update. onUpdate calls syncData, which launches a coroutine that reads the selected jaap
 * name from SharedPreferences, loads the jaap list and today's history through JaapRepository, and
 * derives the bead position and lifetime total. Those three values are written into each widget's
 * Glance preferences state, and only then is each widget re-rendered.
 */
package com.sellara.calrolix.newFlow.naamJapCounter

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapDatabase
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapInfoEntity
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapRepository
import com.sellara.calrolix.service.AnalyticsApplication
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient
import java.time.LocalDate
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class NaamJapWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = NaamJapWidget()
    /**
     * Launched work runs on the main dispatcher and keeps running after the onUpdate call that
     * started it has returned.
     */
    private val coroutineScope = MainScope()

    @RequiresApi(Build.VERSION_CODES.O)
    private fun syncData(context: Context) {
        coroutineScope.launch {
            try {
                val database = JaapDatabase.getDatabase(AnalyticsApplication.appContext)
                val repository = JaapRepository(database.jaapDao(),RetroApiClient)
                //  2. GET DYNAMIC JAAP NAME from SharedPreferences
                val prefs: SharedPreferences =
                    context.getSharedPreferences("jaap_prefs", Context.MODE_PRIVATE)
                val savedJaapName: String? = prefs.getString("selected_jaap_name", null)
                val allJaapInfo = repository.allJaapInfo
                // Suspends until the repository's flow emits once, then uses that single snapshot.
                val jaapList: List<JaapInfoEntity> = allJaapInfo.first()
                //  3. FIND SELECTED JAAP by name (fallback to first)
                val selectedJaap: JaapInfoEntity? = jaapList.firstOrNull { it.name == savedJaapName }
                    ?: jaapList.firstOrNull()
                // With no stored jaaps at all, the coroutine ends here and every widget keeps its
                // previous state.
                val safeSelectedJaap = selectedJaap ?: return@launch
                // Uses the device's default time zone, and java.time needs API 26, hence the
                // RequiresApi annotations.
                val todayEpoch = LocalDate.now().toEpochDay()
                //  4. GET TODAY'S HISTORY for SELECTED JAAP
                val todayHistory = repository.getHistoryByJaapAndDate(
                    safeSelectedJaap.id,
                    todayEpoch
                )

                // With no history row for today, both counts fall back to 0.
                val totalCount = todayHistory?.lifetimeTotalCount ?: 0
                // Position within the current mala of 108 beads
                val currentCount = (todayHistory?.latestSessionCount ?: 0)%108
                val widgetManager = GlanceAppWidgetManager(context)

                val glanceIds = widgetManager.getGlanceIds(NaamJapWidget::class.java)
                glanceIds.forEach { glanceId ->

                    updateAppWidgetState(
                        context = context,
                        definition = PreferencesGlanceStateDefinition,
                        glanceId = glanceId
                    ) { preferences ->
                        preferences.toMutablePreferences().apply {
                            this[intPreferencesKey("current_count")] = currentCount
                            this[intPreferencesKey("total_count")] = totalCount
                            this[stringPreferencesKey("selected_jaap_name")] = safeSelectedJaap.name
                        }
                    }

                    // The state write above must finish first so the re-render reads the new
                    // values.
                    NaamJapWidget().update(context, glanceId)
                }

            } catch (e: Exception) {
                // Any failure is only logged, so the widgets keep showing their old values.
                Log.e("NaamJapWidget", "Error syncing widget data", e)
            }
        }
    }


    @RequiresApi(Build.VERSION_CODES.O)
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // This returns at once, and the widget refresh happens later inside the coroutine.
        syncData(context)
    }
}
