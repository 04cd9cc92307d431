/*
 * Acts as both an OkHttp callback and a ResponseCallback, with its behaviour picked by the kind
 * fixed at construction. target holds the object each branch casts to and works on. For OkHttp
 * responses, kind 0 stores four rating sections into the landing screen's preferences and fields,
 * and any other kind reads one product's ratings. For string responses, kind 2 drives the
 * account-sync dialog and any other kind saves a server profile into SyncDatabase. The
 * clearAstroRows, deleteByPid and insertAstroRow helpers need target to be an AppDatabaseHelper,
 * as the context constructor sets up, and each opens the writable database and closes it before
 * returning.
 */
package app.sync.store

import android.content.ContentValues
import android.content.Context
import android.widget.Toast
import app.callback2.CallbackRouter
import app.db.AppDatabaseHelper
import app.profile.ItemProfile
import app.profile.sync.AccountSyncFragment
import app.profiles.ProfileItemClickListener
import app.support3.ResponseCallback
import com.sellara.calrolix.R
import com.sellara.calrolix.Screens.MatchPdfLanding
import com.sellara.calrolix.Screens.PdfLandingModify
import com.sellara.calrolix.database.SyncDatabase
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

class ResponseHandler : Callback, ResponseCallback {
    /**
     * Each method casts target to the type its kind expects, so a target that does not match the
     * kind fails with ClassCastException on the first call.
     */
    @JvmField
    var target: Any? = null
    /**
     * Set once; both onResponse methods branch on it, treating 0 and 2 specially and every other
     * value as the default branch.
     */
    val kind: Int
    companion object {
        @JvmField
        var sharedInstance: ResponseHandler? = null

    }

    /**
     * Removes every row of the astro table, not just one profile's rows.
     */
    fun clearAstroRows() {
        val databaseHelper = target as AppDatabaseHelper
        val sqLiteDatabase = databaseHelper.writableDatabase
        sqLiteDatabase.execSQL("DELETE FROM astro")
        sqLiteDatabase.close()
    }

    constructor(target: Any?, kind: Int) {
        this.target = target
        this.kind = kind
    }

    /**
     * Builds the helper for "AstroDatabase", assigns its owner and fixes kind at 12. No when
     * branch names 12, so any onResponse call on such an instance takes the else branch.
     */
    constructor(context: Context?) : this(AppDatabaseHelper(context, "AstroDatabase", null, 17).apply { owner = context }, 12)


    /**
     * Failures are only logged; neither runnable is posted, so the landing screen gets no update.
     */
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
    }

    override fun onResponse(call: Call, response: Response) {
        when (this.kind){
            0 -> {
                val landing = target as MatchPdfLanding
                // A status outside 200–299 closes the response and throws, so nothing below runs:
                // no runnable is posted and no preferences are written.
                if (!response.isSuccessful) {
                    response.close()
                    throw IOException("Unexpected code $response")
                }
                // string() reads the whole body at once; body!! throws if the response has no
                // body.
                val body = response.body!!.string()
                try {
                    // Runnable 0 is posted before parsing and runnable 1 only after every key has
                    // been read. A JSONException therefore leaves runnable 1 unposted and keeps
                    // whatever preference writes already ran.
                    landing.runOnUiThread(MatchPdfRunnable(this,0))
                    val ratings = JSONObject(body)
                    val matching = ratings.getJSONObject("matching")
                    val horoscope = ratings.getJSONObject("horoscope")
                    val askAstro = ratings.getJSONObject("askastro")
                    val varshaphal = ratings.getJSONObject("varshaphal")
                    // Each section stores downloads and peoples as strings and rating as a float.
                    // For example, matching {"downloads":"120","peoples":"80","rating":4.5} gives
                    // MATCHING_DOWNLOAD "120", MATCHING_USER "80" and MATCHING_RATING 4.5f. Each
                    // edit().apply() is a separate asynchronous write.
                    landing.appPreferences.edit().putString("MATCHING_DOWNLOAD", matching.getString("downloads")).apply()
                    landing.appPreferences.edit().putString("MATCHING_USER", matching.getString("peoples")).apply()
                    landing.appPreferences.edit().putFloat("MATCHING_RATING",matching.getDouble("rating").toFloat()).apply()

                    landing.appPreferences.edit().putString("HOROSCOPE_DOWNLOAD", horoscope.getString("downloads")).apply()
                    landing.appPreferences.edit().putString("HOROSCOPE_USER", horoscope.getString("peoples")).apply()
                    landing.appPreferences.edit().putFloat("HOROSCOPE_RATING",horoscope.getDouble("rating").toFloat()).apply()

                    landing.appPreferences.edit().putString("ASKASTRO_DOWNLOAD", askAstro.getString("downloads")).apply()
                    landing.appPreferences.edit().putString("ASKASTRO_USER", askAstro.getString("peoples")).apply()
                    landing.appPreferences.edit().putFloat("ASKASTRO_RATING",askAstro.getDouble("rating").toFloat()).apply()

                    landing.appPreferences.edit().putString("VARSHAPHAL_DOWNLOAD", varshaphal.getString("downloads")).apply()
                    landing.appPreferences.edit().putString("VARSHAPHAL_USER", varshaphal.getString("peoples")).apply()
                    landing.appPreferences.edit().putFloat("VARSHAPHAL_RATING",varshaphal.getDouble("rating").toFloat()).apply()

                    // Only the matching section is copied into the landing fields, with rating
                    // kept as a Double.
                    landing.rating = matching.getDouble("rating")
                    landing.downloadCount = matching.getString("downloads")
                    landing.peopleCount = matching.getString("peoples")
                    landing.runOnUiThread(MatchPdfRunnable(this,1))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            else -> {
                // Every kind other than 0 lands here, so target must be a PdfLandingModify.
                val landing = target as PdfLandingModify
                // An unsuccessful response throws here and never reaches the loadedCount increment
                // below, so only successful responses count toward the two.
                if (!response.isSuccessful) {
                    response.close()
                    throw IOException("Unexpected code $response")
                }
                val body = response.body!!.string()
                try {
                    landing.runOnUiThread(PdfLandingRunnable(this,0))
                    // The section is chosen by landing.productKey. A missing key skips the three
                    // fields and runnable 1, but not the counter. A third counted response sets
                    // pricesLoaded back to false, since 3 is not 2.
                    val productRatings = JSONObject(body).getJSONObject(landing.productKey)
                    landing.averageRating = productRatings.getDouble("rating")
                    landing.reviewCountText = productRatings.getString("downloads")
                    landing.ratingText = productRatings.getString("peoples")
                    landing.runOnUiThread(PdfLandingRunnable(this,1))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // The counter also rises when JSON parsing failed. After the first response
                // pricesLoaded is false; after the second it is true.
                landing.loadedCount++
                landing.pricesLoaded = landing.loadedCount == 2
            }
        }
    }
    /**
     * The DELETE runs once for each row the query finds, and each run removes every row with this
     * pid. With no match the loop body never runs and nothing is deleted.
     */
    fun deleteByPid(pid: Int) {
        val databaseHelper = target as AppDatabaseHelper
        val sqLiteDatabase = databaseHelper.writableDatabase
        var _id: Int
        var c_pid: String?
        var c_endp: String?
        var c_ins: String?
        val cursor = sqLiteDatabase.query("astro", arrayOf("_id", "pid", "endp", "data", "lang"), "pid = ?  ", arrayOf(pid.toString()), null, null, null)
        while (cursor.moveToNext()) {
            sqLiteDatabase.execSQL("DELETE FROM astro WHERE pid='$pid'")
            _id = cursor.getInt(cursor.getColumnIndex("_id"))
            c_pid = cursor.getString(cursor.getColumnIndex("pid"))
            c_endp = cursor.getString(cursor.getColumnIndex("endp"))
            c_ins = cursor.getString(cursor.getColumnIndex("data"))
        }
        cursor.close()
        sqLiteDatabase.close()
    }

    /**
     * ins is stored in the data column. The timezone column receives the current local time in the
     * form yyyy-MM-dd HH:mm:ss, not a zone.
     */
    fun insertAstroRow(pid: String?, endp: String?, ins: String?, lang: String?) {
        val databaseHelper = target as AppDatabaseHelper
        val sqLiteDatabase = databaseHelper.writableDatabase
        val contentValues = ContentValues()
        contentValues.put("pid", pid)
        contentValues.put("endp", endp)
        contentValues.put("data", ins)
        contentValues.put("lang", lang)
        contentValues.put("timezone", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date()))
        sqLiteDatabase.insert("astro", null, contentValues)
        sqLiteDatabase.close()
    }

    /**
     * Kind 2 treats the string as the account-sync reply; any other kind treats it as a single
     * profile to save. A null response throws NullPointerException from the !!, which the
     * JSONException handlers do not catch.
     */
    override fun onResponse(response: String?) {
        when (this.kind) {
            2 -> {
                val fragment = target as AccountSyncFragment
                try {
                    val json = JSONObject(response!!)
                    // When status is false, only the internal-server-error toast is shown and the
                    // fragment stays open. When status is true, one of three paths runs and then
                    // dismiss() is called.
                    if (json.getBoolean("status")) {
                            // If data is true, the whole JSON goes to syncServerProfiles.
                            // Otherwise loadLocalProfiles() decides between the sync dialog and
                            // switching to tab 1 with the connection-ok toast.
                            if (json.getBoolean("data")) {
                                AccountSyncFragment.syncServerProfiles(
                                    fragment, json
                                )
                            } else {
                                if (fragment.loadLocalProfiles()) {
                                    fragment.showSyncDialog()
                                } else {
                                    CallbackRouter.getInstance().selectTab(1)
                                    val context = fragment.activity
                                    Toast.makeText(
                                        context,
                                        context.resources.getString(R.string.account_connection_ok),
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                        fragment.dismiss()
                    } else {
                        val context = fragment.activity
                        Toast.makeText(
                            context,
                            context.resources.getString(R.string.internal_server_error),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } catch (e: JSONException) {
                    // A JSONException anywhere above skips dismiss(), so a malformed reply leaves
                    // the fragment open and is only logged.
                    e.printStackTrace()
                }
            }
            else -> {
                // Other kinds need target to be a ProfileItemClickListener; its adapter supplies
                // the context for the database and the toasts.
                val adapter = (target as ProfileItemClickListener).adapter
                try {
                    val json = JSONObject(response!!)
                    val profile_data = json.getJSONObject("profile")
                    val databaseInit = SyncDatabase(adapter.context).apply { openWritable() }
                    val items = ArrayList<ItemProfile?>()
                    // JSON keys map to fields as min to minute, place to city, lat/lon to
                    // latitude/longitude, tzone to timezone and id to serverId. Any missing key
                    // throws JSONException before the database is updated.
                    val profile = ItemProfile()
                    profile.profileName = profile_data.getString("name")
                    profile.gender = profile_data.getInt("gender")
                    profile.day = profile_data.getInt("day")
                    profile.month = profile_data.getInt("month")
                    profile.year = profile_data.getInt("year")
                    profile.hour = profile_data.getInt("hour")
                    profile.minute = profile_data.getInt("min")
                    profile.city = profile_data.getString("place")
                    profile.latitude = profile_data.getDouble("lat")
                    profile.longitude = profile_data.getDouble("lon")
                    // These fields are fixed rather than read: dst 0, an empty address, country
                    // code IN, and sync 1. email and mobile are set to the four-letter text null,
                    // not a null reference.
                    profile.dst = 0
                    profile.address = ""
                    profile.countryCode = "IN"
                    profile.email = "null"
                    profile.mobile = "null"
                    profile.serverId = profile_data.getInt("id")
                    profile.sync = 1
                    profile.timezone = profile_data.getDouble("tzone")
                    items.add(profile)
                    // The stored profile is chosen by app_profile_id. Any result above -1 counts
                    // as success, so 0 shows the updated toast and switches to tab 1, while -1
                    // shows the failure toast.
                    databaseInit.updateProfile(profile, profile_data.getInt("app_profile_id")).let { updated ->
                        if (updated > -1L) {
                            Toast.makeText(adapter.context, adapter.context.resources.getString(R.string.profile_updated), Toast.LENGTH_LONG).show()
                            CallbackRouter.getInstance().selectTab(1)
                        } else {
                            Toast.makeText(adapter.context, adapter.context.resources.getString(R.string.profile_update_failed), Toast.LENGTH_LONG).show()
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }


}
