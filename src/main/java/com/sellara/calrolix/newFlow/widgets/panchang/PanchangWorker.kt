/*
 * Refreshes every placed Panchang widget in the background. For each Glance id it reads that
 * widget's stored selected date, falling back to the current time, and asks PanchangRepository for
 * the panchang values and header text for that moment. It writes them into the widget's
 * Preferences state and then redraws the widget. Each widget keeps its own date, so two widgets
 * can show different days.
 */
package com.sellara.calrolix.newFlow.widgets.panchang

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

class PanchangWorker(private val context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams)
{
    override suspend fun doWork(): Result
    {
        val glanceManager = GlanceAppWidgetManager(context)
        val glanceIds = glanceManager.getGlanceIds(PanchangWidget::class.java)

        for (glanceId in glanceIds)
        {
            // Used only if the widget has no stored date, because the lambda below overwrites it.
            var selectedDateMillis = System.currentTimeMillis()
            // This update call serves only to read the state; returning it unchanged writes back
            // the same preferences.
            updateAppWidgetState(context, PreferencesGlanceStateDefinition, glanceId) {
                selectedDateMillis = it[PanchangPrefs.SELECTED_DATE_TIMESTAMP] ?: System.currentTimeMillis()
                it
            }

            // Both lookups take the same millis, so the header and the panchang describe the same
            // day.
            val panchang = PanchangRepository.getPanchang(context, selectedDateMillis)
            val header = PanchangRepository.getHeaderDetails(selectedDateMillis)

            updateAppWidgetState(context, PreferencesGlanceStateDefinition, glanceId) {
                // Edits a mutable version of the current state, so SELECTED_DATE_TIMESTAMP stays
                // beside the new values.
                it.toMutablePreferences().apply {
                    this[PanchangPrefs.HEADER_DAY] = header.first
                    this[PanchangPrefs.HEADER_DATE] = header.second
                    this[PanchangPrefs.TITHI_ID] = panchang.tithiId
                    this[PanchangPrefs.TITHI_NAME] = panchang.tithiName
                    this[PanchangPrefs.TITHI_END] = panchang.tithiEndTime
                    this[PanchangPrefs.NAK_ID] = panchang.nakshatraId
                    this[PanchangPrefs.NAK_NAME] = panchang.nakshatraName
                    this[PanchangPrefs.NAK_END] = panchang.nakshatraEndTime
                    this[PanchangPrefs.RAHU_START] = panchang.rahukaalStart
                    this[PanchangPrefs.RAHU_END] = panchang.rahukaalEnd
                    this[PanchangPrefs.SUNRISE] = panchang.sunrise
                }
            }
            // Saving state does not redraw the widget by itself; this call renders it with the
            // values just written.
            PanchangWidget().update(context, glanceId)
        }
        return Result.success()
    }
}
