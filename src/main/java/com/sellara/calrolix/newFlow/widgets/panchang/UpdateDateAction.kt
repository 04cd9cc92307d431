/*
 * Handles the widget's day-navigation tap. It shifts that widget's stored date by the day count
 * passed in the action parameters. It then enqueues a one-time PanchangWorker to recompute the
 * values for the new date and redraws the widget at once.
 */
package com.sellara.calrolix.newFlow.widgets.panchang

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.Calendar

class UpdateDateAction : ActionCallback
{
    companion object { val dayDirectionKey = ActionParameters.Key<Int>("day_direction") }

    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters)
    {
        // A missing parameter gives 0, so the date stays put but the worker still runs a refresh.
        val direction = parameters[dayDirectionKey] ?: 0

        updateAppWidgetState(context, PreferencesGlanceStateDefinition, glanceId) { prefs ->
            val currentMillis = prefs[PanchangPrefs.SELECTED_DATE_TIMESTAMP] ?: System.currentTimeMillis()
            val cal = Calendar.getInstance().apply {
                timeInMillis = currentMillis
                // add carries into month and year: 31 Dec plus 1 gives 1 Jan of the next year, and
                // -1 steps back one day.
                add(Calendar.DAY_OF_YEAR, direction)
            }
            prefs.toMutablePreferences().apply {
                this[PanchangPrefs.SELECTED_DATE_TIMESTAMP] = cal.timeInMillis
            }
        }

        val workRequest = OneTimeWorkRequest.Builder(PanchangWorker::class.java).build()
        WorkManager.getInstance(context).enqueue(workRequest)

        val widget = PanchangWidget()
        // Redraws now with the new date stored; the worker rewrites the panchang fields and
        // redraws again when it runs.
        widget.update(context, glanceId)
    }
}
