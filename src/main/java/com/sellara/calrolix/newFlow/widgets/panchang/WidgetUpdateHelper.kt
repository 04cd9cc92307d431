package com.sellara.calrolix.newFlow.widgets.panchang

import android.content.Context
import android.content.Intent

/**
 * Asks the placed panchang widgets to refresh, the way the place dialog does: the receiver takes
 * "ACTION_LANGUAGE_CHANGE", starts PanchangWorker and redraws.
 */
object WidgetUpdateHelper {
    @JvmStatic
    fun refreshPanchangWidget(context: Context?) {
        if (context == null) return
        val intent = Intent(context, PanchangWidgetReceiver::class.java)
        intent.action = "ACTION_LANGUAGE_CHANGE"
        context.sendBroadcast(intent)
    }
}
