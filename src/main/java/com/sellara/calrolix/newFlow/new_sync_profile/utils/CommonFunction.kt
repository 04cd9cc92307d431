package com.sellara.calrolix.newFlow.new_sync_profile.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile
import com.sellara.calrolix.service.AnalyticsApplication

/**
 * Login keys and the sync flag live in the default preferences; the active profile lives in
 * "CALROLIX_PREFERENCES", so clearing one store leaves the other intact.
 */
class CommonFunction {
    companion object{
        fun saveGuestUserId(guestUserId: String) {
            val prefs: SharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(AnalyticsApplication.appContext)
            val editor: SharedPreferences.Editor = prefs.edit()
            editor.putString("x-app-guest-user", guestUserId)
            // apply() writes to disk in the background, but later reads in this process already
            // see the new value.
            editor.apply()
        }

        fun saveUserToken( token: String) {
            val prefs: SharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(AnalyticsApplication.appContext)
            val editor: SharedPreferences.Editor = prefs.edit()
            editor.putString("x-app-user", token)
            editor.apply()
        }

        fun getGuestUserId():String{
            val prefs: SharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(AnalyticsApplication.appContext)
            val guestId = prefs.getString("x-app-guest-user", "")
            // An empty string means no guest id has been saved.
            return guestId ?: ""
        }

        fun getUserToken():String{
            val prefs: SharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(AnalyticsApplication.appContext)
            val userToken = prefs.getString("x-app-user", "")
            return userToken ?: ""
        }

        /**
         * Logged in when a user token or a guest id is stored; a missing key reads as "", so a
         * fresh install reports false.
         */
        fun isUserLogin(): Boolean {
            val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(AnalyticsApplication.appContext)
            val guestId = prefs.getString("x-app-guest-user", "")
            val userToken = prefs.getString("x-app-user", "")
            return if(userToken != "") {
                true
            } else guestId != ""
        }

        fun saveProfileSyncStatus(status: Boolean) {
            val prefs: SharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(AnalyticsApplication.appContext)
            val editor: SharedPreferences.Editor = prefs.edit()
            editor.putBoolean("profile-sync-status", status)
            editor.apply()
        }

        fun getProfileSyncStatus(): Boolean {
            val prefs: SharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(AnalyticsApplication.appContext)
            return prefs.getBoolean("profile-sync-status", false)
        }

        /**
         * Gson writes a null profile as "null", which later reads back as a null profile.
         */
        fun saveProfileToPrefs(context: Context, profile: Profile?) {
            val prefs = context.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            val gson = Gson()
            val profileJson = gson.toJson(profile)
            editor.putString("ACTIVE_PROFIL", profileJson)
            editor.apply()
        }

        fun getProfileFromPrefs(context: Context): Profile? {
            val prefs = context.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE)
            // Returns null when no profile has ever been saved.
            val profileJson = prefs.getString("ACTIVE_PROFIL", null)

            if(profileJson!=null){
                val gson = Gson()
                val profile = gson.fromJson(profileJson, Profile::class.java)
                return profile
            }
            return null

        }

    }
}
