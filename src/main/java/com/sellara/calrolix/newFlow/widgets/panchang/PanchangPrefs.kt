package com.sellara.calrolix.newFlow.widgets.panchang

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys

// --- DEFINITION OF PREFERENCE KEYS ---
// This object holds all the keys for data we save to and read from the widget's DataStore.
// If you want to add a new piece of information, you will add a new key here.
object PanchangPrefs {
    // We use PreferencesKeys because it has built-in keys like 'intKey', 'stringKey', 'longKey'.
    val TITHI_ID: Preferences.Key<Int> = PreferencesKeys.intKey("tithi_name_id")
    /**
     * These strings are the names saved on disk. Renaming one leaves the old value unread, and
     * reusing a name with a different value type makes reading it fail.
     */
    val TITHI_NAME: Preferences.Key<String> = PreferencesKeys.stringKey("tithi_name")
    val TITHI_END: Preferences.Key<String> = PreferencesKeys.stringKey("tithi_end")
    val NAK_ID: Preferences.Key<Int> = PreferencesKeys.intKey("nak_name_id")
    val NAK_NAME: Preferences.Key<String> = PreferencesKeys.stringKey("nak_name")
    val NAK_END: Preferences.Key<String> = PreferencesKeys.stringKey("nak_end")
    val RAHU_START: Preferences.Key<String> = PreferencesKeys.stringKey("rahu_start")
    val RAHU_END: Preferences.Key<String> = PreferencesKeys.stringKey("rahu_end")
    val SUNRISE: Preferences.Key<String> = PreferencesKeys.stringKey("sunrise")

    // Loading status of the widget data.
    val LOADING_STATUS: Preferences.Key<String> = PreferencesKeys.stringKey("status")

    // Timestamp of the date selected in the widget.
    val SELECTED_DATE_TIMESTAMP: Preferences.Key<Long> = PreferencesKeys.longKey("selected_date_timestamp")

    // Keys for header data
    val HEADER_DAY: Preferences.Key<String> = PreferencesKeys.stringKey("header_day")
    /**
     * Header day and date are stored as ready-made text, so the widget shows them in whatever
     * locale was the default when they were written.
     */
    val HEADER_DATE: Preferences.Key<String> = PreferencesKeys.stringKey("header_date")
}
