package com.sellara.calrolix.newFlow.new_sync_profile.utils

import android.content.Context
import androidx.preference.PreferenceManager

/**
 * Login and sync values kept in the app's default preferences, under the keys below. USER_DATA
 * holds the last profile list fetched from the server, as JSON.
 */
object SharedPreferencUtils {
    const val IS_USER_LOGIN = "IS_USER_LOGIN"
    const val IS_FIRST_SYNC_DONE = "IS_FIRST_SYNC_DONE"
    const val USER_ID = "USER_ID"
    const val PRIMARY_PROFILE_UUID = "PRIMARY_PROFILE_UUID"
    val USER_DATA = "USER_DATA"

    fun putBoolean(context: Context, key: String, value: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply()
    }

    fun persistValue(context: Context, key: String, value: String?) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply()
    }

    /** A missing key, or one stored as null, gives defaultValue. */
    fun getString(context: Context, key: String, defaultValue: String): String {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue) ?: defaultValue
    }
}
