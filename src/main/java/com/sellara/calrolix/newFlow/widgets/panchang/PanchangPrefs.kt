package com.sellara.calrolix.newFlow.widgets.panchang

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

// --- DEFINITION OF PREFERENCE KEYS ---
// This object holds all the keys for data we save to and read from the widget's DataStore.
// If you want to add a new piece of information, you will add a new key here.
object PanchangPrefs {
    // Keys are made with the preferences key builders: intPreferencesKey, stringPreferencesKey, longPreferencesKey.
    val TITHI_ID: Preferences.Key<Int> = intPreferencesKey("tithi_name_id")
    /**
     * These strings are the names saved on disk. Renaming one leaves the old value unread, and
     * reusing a name with a different value type makes reading it fail.
     */
    val TITHI_NAME: Preferences.Key<String> = stringPreferencesKey("tithi_name")
    val TITHI_END: Preferences.Key<String> = stringPreferencesKey("tithi_end")
    val NAK_ID: Preferences.Key<Int> = intPreferencesKey("nak_name_id")
    val NAK_NAME: Preferences.Key<String> = stringPreferencesKey("nak_name")
    val NAK_END: Preferences.Key<String> = stringPreferencesKey("nak_end")
    val RAHU_START: Preferences.Key<String> = stringPreferencesKey("rahu_start")
    val RAHU_END: Preferences.Key<String> = stringPreferencesKey("rahu_end")
    val SUNRISE: Preferences.Key<String> = stringPreferencesKey("sunrise")

    // Loading status of the widget data.
    val LOADING_STATUS: Preferences.Key<String> = stringPreferencesKey("status")

    // Timestamp of the date selected in the widget.
    val SELECTED_DATE_TIMESTAMP: Preferences.Key<Long> = longPreferencesKey("selected_date_timestamp")

    // Keys for header data
    val HEADER_DAY: Preferences.Key<String> = stringPreferencesKey("header_day")
    /**
     * Header day and date are stored as ready-made text, so the widget shows them in whatever
     * locale was the default when they were written.
     */
    val HEADER_DATE: Preferences.Key<String> = stringPreferencesKey("header_date")
}
