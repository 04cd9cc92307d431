package app.dispatch2

import app.analytics.AnalyticsDbHelper
import app.analytics.SharedStore
import android.content.ContentValues
import android.content.Context








import app.api.ApiResult
import app.astro.util.SollanixViewModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response


/**
 * This one class serves many unrelated roles. type records which constructor built the instance,
 * and each method casts primary and secondary to what that constructor stored. Calling a method
 * meant for another role therefore ends in a ClassCastException or NullPointerException.
 */
class DispatchHelper : Callback<String> {
    /**
     * Selects which role this instance plays; set by the constructor that was used.
     */
    val type: Int
    var primary: Any? = null
    var secondary: Any? = null

    constructor(TAG: Int, primary: Any?, secondary: Any?) {
        this.type = TAG
        this.primary = primary
        this.secondary = secondary
    }

    constructor(TAG: Int, cnt: Any?, shouldIncludeActive: Boolean, flowOf: Any?) {
        this.type = TAG
        this.secondary = cnt
        this.primary = flowOf
    }

    constructor(cnt: Context?, type: Int) {
        this.type = type
        this.primary = null
        this.secondary = null
        // Type 16 keeps the context in primary, where findBackendFactory reads it. Type 27 keeps
        // it in secondary, where getVolleyCacheDir reads it. Any other type opens the analytics
        // database used by the key/value methods.
        when (type) {
            16 -> primary = cnt
            27 -> secondary = cnt

            else -> {
                this.primary = AnalyticsDbHelper(cnt, "analyticsdatabase", null, 1)
            }
        }
    }

    /**
     * Update the key value
     * @param key  key name
     * @param string key value
     */
    fun updateKeyValue(key: String?, string: String?) {
        val db = (primary as AnalyticsDbHelper).writableDatabase
        val args = arrayOf(key)
        val cv = ContentValues()
        cv.put("value", string)
        // Only existing rows whose keyname matches are updated; a missing key inserts nothing.
        db.update("analytics", cv, "keyname =? ", args)
    }

    /**
     * Insert the key value
     * @param keyvalue key value
     */
    fun insertKeyValue(key: String?, keyvalue: String?) {
        val db = (primary as AnalyticsDbHelper).writableDatabase
        val contentValues = ContentValues()
        contentValues.put("keyname", key)
        contentValues.put("value", keyvalue)
        db.insert("analytics", null, contentValues)
        db.close()
    }

    /**
     * whether we have the key
     * @param key Key to check
     * @return true if the store has the key
     */
    fun hasAnalyticsKey(key: String?): Boolean {
        val db = (primary as AnalyticsDbHelper).writableDatabase

        val cursor = db.query("analytics", arrayOf("_id", "keyname", "value"), "keyname =? ", arrayOf(key), null, null, null)
        if (cursor.use { it.count } > 0) {
            db.close()
            return true
        }
        return false
    }

    /**
     * Query the key value
     * @param key key name
     * @return SharedStore object
     */
    fun queryByKey(key: String?): SharedStore? {
        val db = (primary as AnalyticsDbHelper).writableDatabase
        val cursor = db.query("analytics", arrayOf("_id", "keyname", "value"), "keyname =? ", arrayOf(key), null, null, null)
        // If several rows share the key, the last one read wins.
        secondary = null
        while (cursor.moveToNext()) {
            val id = cursor.getInt(cursor.getColumnIndex("_id"))
            val keyName = cursor.getString(cursor.getColumnIndex("keyname"))
            val value = cursor.getString(cursor.getColumnIndex("value"))
            val store = SharedStore(0)
            store.value = value
            secondary = store
        }
        cursor.close()

        return secondary as SharedStore?
    }

    override fun onResponse(call: Call<String>, response: Response<String>) {
        val name = secondary as SollanixViewModel
        if (response.isSuccessful) {
            // The body is stored under the current profile's id and the key "planet_sollanix/" plus
            // primary, in the chosen language ("en" if none is set), before result and finished
            // are posted.
            name.repository.insertAstroRow(
                name.profile.id.toString(),
                "planet_sollanix/" + primary as String,
                response.body(),
                name.defaultPrefs.getString("pref_language", "en")
            )
            name.resultData.postValue(ApiResult(response.body()))
            name.loadingDone.postValue(true)
        } else {
            name.resultData.postValue(ApiResult(RuntimeException("HTTP " + response.code())))
            name.loadingDone.postValue(true)
        }
    }

    override fun onFailure(call: Call<String>, t: Throwable) {
        val name = secondary as SollanixViewModel
        name.resultData.postValue(ApiResult(t))
        name.loadingDone.postValue(true)
    }
}
