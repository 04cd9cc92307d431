package com.sellara.calrolix.newFlow.widgets.panchang

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.updateAll
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

// --- THE RECEIVER ---
// This is the broadcast receiver that Android calls to enable, disable, or update the widget.
// It is responsible for scheduling the background updates.
class PanchangWidgetReceiver : GlanceAppWidgetReceiver() {

    // This links the receiver to the actual widget (PanchangWidget).
    override val glanceAppWidget: GlanceAppWidget = PanchangWidget()

    /**
     * Each call enqueues a new one-off fetch. The periodic job is unique by name, so repeat calls
     * do not add or reset it.
     */
    private fun scheduleUpdates(context: Context) {
        val workManager = WorkManager.getInstance(context)
        // Run a one-off task immediately
        workManager.enqueue(OneTimeWorkRequest.Builder(PanchangWorker::class.java).build())

        // Schedule the periodic update every 4 hours
        val dailyUpdateRequest = PeriodicWorkRequestBuilder<PanchangWorker>(
            repeatInterval = 4, // Interval
            repeatIntervalTimeUnit = TimeUnit.HOURS // Time unit
        )
            .addTag("daily_periodic_update")
            .build()

        // With KEEP, an existing schedule is left as it is. A changed interval here takes effect
        // only after the old work is cancelled.
        workManager.enqueueUniquePeriodicWork(
            "PanchangDailyUpdate",
            ExistingPeriodicWorkPolicy.KEEP, // If already scheduled, keep it
            dailyUpdateRequest
        )
    }

    // Called by the system when the widget is updated.
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        scheduleUpdates(context)
    }

    override fun onEnabled(context: Context) {
        // This is called when the first widget is created.
        super.onEnabled(context)
        // Use WorkManager to schedule the updates.
        scheduleUpdates(context)
    }

    /**
     * super.onReceive must run first so Glance still handles the standard widget broadcasts.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // The custom action string must match exactly what the sender broadcasts.
        if (
            intent.action == Intent.ACTION_LOCALE_CHANGED ||
            intent.action == "ACTION_LANGUAGE_CHANGE"
        ) {
            Log.d("PanchangWidget", "Language change detected. Triggering update.")
            val updateRequest = androidx.work.OneTimeWorkRequestBuilder<PanchangWorker>()
                .addTag("language_change_update")
                .build()

            WorkManager.getInstance(context).enqueue(updateRequest)
            // Redraws at once from the stored state. The worker enqueued above refreshes the data
            // afterwards.
            MainScope().launch {
                glanceAppWidget.updateAll(context)
            }
        }
    }
}
