/*
 * Keeps login identifiers, a profile-sync flag and the active profile in SharedPreferences, and
 * copies the cached server profile list into the local sync database. The login and sync-flag
 * functions read the default preferences through AnalyticsApplication.appContext, while the
 * profile and database functions take a Context from the caller. syncFromServerToOurDB parses the
 * cached JSON, converts only profiles not yet stored with toItemProfile and inserts them in one
 * batch. It then uses getProfileFromPrefs and saveProfileToPrefs to pick an active profile only
 * when none is saved.
 */
package com.sellara.calrolix.newFlow.new_sync_profile.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.profile.ItemProfile
import com.google.gson.Gson
import com.sellara.calrolix.database.SyncDatabase
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile
import com.sellara.calrolix.newFlow.new_sync_profile.model.ProfileListApiResponse
import com.sellara.calrolix.service.AnalyticsApplication

/**
 * Login keys and the sync flag live in the default preferences; the active profile lives in
 * "CALROLIX_PREFERENCES", so clearing one store leaves the other intact.
 */
class CommonFunction {
    companion object{
        /**
         * Writes the key that isUserLogin also reads, so a guest id alone is enough to count as
         * logged in.
         */
        fun saveGuestUserId(guestUserId: String) {
            val prefs: SharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(AnalyticsApplication.appContext)
            val editor: SharedPreferences.Editor = prefs.edit()
            editor.putString("x-app-guest-user", guestUserId)
            // apply() writes to disk in the background, but getGuestUserId sees the new value at
            // once.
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
            // A missing key yields the "" default, and the elvis turns the nullable platform
            // result into a non-null String, so "" means no guest id.
            return guestId ?: ""
        }

        fun getUserToken():String{
            val prefs: SharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(AnalyticsApplication.appContext)
            val userToken = prefs.getString("x-app-user", "")
            return userToken ?: ""
        }

        fun isUserLogin(): Boolean {
            val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(AnalyticsApplication.appContext)
            val guestId = prefs.getString("x-app-guest-user", "")
            val userToken = prefs.getString("x-app-user", "")
            // The token is checked first, and the guest id decides only when the token is empty;
            // with both keys missing, both defaults are "" and the result is false.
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
            // Reports false until saveProfileSyncStatus has been called once.
            return prefs.getBoolean("profile-sync-status", false)
        }

        fun saveProfileToPrefs(context: Context, profile: Profile?) {
            val prefs = context.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            val gson = Gson()
            // Gson turns a null profile into the JSON text "null", which getProfileFromPrefs reads
            // back as null, so saving null clears the active profile.
            val profileJson = gson.toJson(profile)
            // getProfileFromPrefs reads this exact key, so both functions must use the same
            // spelling.
            editor.putString("ACTIVE_PROFIL", profileJson)
            editor.apply()
        }

        fun getProfileFromPrefs(context: Context): Profile? {
            val prefs = context.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE)
            val profileJson = prefs.getString("ACTIVE_PROFIL", null)

            // profileJson is null only when nothing was ever saved; a saved null profile arrives
            // as "null" and fromJson returns null for it.
            if(profileJson!=null){
                val gson = Gson()
                val profile = gson.fromJson(profileJson, Profile::class.java)
                return profile
            }
            return null

        }

        /**
         * The profiles kept in the local sync database, as stored; empty when there are none.
         */
        fun getProfilesFromSyncDB(context: Context): List<ItemProfile> {
            val db = SyncDatabase(context)
            db.openReadable()
            // close() runs in finally, so the database is released even if reading newProfiles
            // throws.
            try {
                return db.newProfiles ?: emptyList()
            } finally {
                db.close()
            }
        }

        /**
         * Copies the server's profile list saved under SharedPreferencUtils.USER_DATA into the
         * local sync database, skipping profiles whose server id is already stored. When no
         * profile is active yet, the one whose id equals primaryUUID becomes active, or else the
         * server's primary profile.
         */
        fun syncFromServerToOurDB(context: Context, primaryUUID: String) {
            val json = SharedPreferencUtils.getString(context, SharedPreferencUtils.USER_DATA, "")
            // An empty default means nothing is cached, so the call returns before touching the
            // database or the active profile.
            if (json.isEmpty()) return
            // A null result or categories returns quietly; malformed JSON makes Gson throw out of
            // this function before anything is written.
            val categories = Gson().fromJson(json, ProfileListApiResponse::class.java)?.result?.categories ?: return
            // Missing categories are dropped, and the rest are joined in the order personal,
            // family, friends, others, which decides which profile firstOrNull picks below.
            val serverProfiles = listOfNotNull(categories.personal, categories.family, categories.friends, categories.others).flatten()

            val db = SyncDatabase(context)
            db.openWritable()
            try {
                // The stored server ids are read once before the loop, and each incoming id is
                // checked against this set.
                val storedIds = (db.newProfiles ?: emptyList()).map { it.serverId }.toSet()
                val fresh = ArrayList<ItemProfile>()
                for (profile in serverProfiles) {
                    // Profiles without an id are never inserted, but one can still become active
                    // through the isPrimary check below.
                    val serverId = profile.id ?: continue
                    if (serverId in storedIds) continue
                    fresh.add(toItemProfile(profile, serverId))
                }
                // Skips the insert when every server profile is already stored.
                if (fresh.isNotEmpty()) db.insertProfiles(fresh)
            } finally {
                db.close()
            }

            // Runs after the database is closed and only when no profile is active, so an existing
            // choice is never replaced.
            if (getProfileFromPrefs(context) == null) {
                // The id is compared as text, so a profile with id 42 matches primaryUUID "42",
                // and a null id never matches.
                val active = serverProfiles.firstOrNull { it.id?.toString() == primaryUUID }
                    ?: serverProfiles.firstOrNull { it.isPrimary == 1 }
                if (active != null) saveProfileToPrefs(context, active)
            }
        }

        // Gender is stored as 0 for "male" and 1 otherwise; unreadable numbers are stored as 0.
        private fun toItemProfile(profile: Profile, serverId: Int): ItemProfile {
            val item = ItemProfile()
            item.profileName = profile.name
            item.gender = if ("male".equals(profile.gender, ignoreCase = true)) 0 else 1
            item.day = profile.birthDate ?: 0
            item.month = profile.birthMonth ?: 0
            item.year = profile.birthYear ?: 0
            item.hour = profile.birthHour ?: 0
            item.minute = profile.birthMin ?: 0
            item.city = profile.birthPlace
            item.latitude = profile.birthLat?.toDoubleOrNull() ?: 0.0
            item.longitude = profile.birthLon?.toDoubleOrNull() ?: 0.0
            item.timezone = profile.birthTimezone?.toDoubleOrNull() ?: 0.0
            item.relationship = profile.type
            // This non-null id is what later runs compare against storedIds to avoid inserting the
            // same profile twice.
            item.serverId = serverId
            item.sync = 1
            return item
        }

    }
}
