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

/**
 * kind selects the behaviour of each callback. target must be the type that branch casts to, or a
 * ClassCastException follows.
 */
class ResponseHandler : Callback, ResponseCallback {
    @JvmField
    var target: Any? = null
    val kind: Int
    companion object {
        @JvmField
        var sharedInstance: ResponseHandler? = null

    }

    /**
     * Removes every astro row. target must be an AppDatabaseHelper, as built by the Context
     * constructor.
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
     * Database-backed handler with kind 12; the context is also stored as the helper's owner.
     */
    constructor(context: Context?) : this(AppDatabaseHelper(context, "AstroDatabase", null, 17).apply { owner = context }, 12)


    /**
     * A non-success response throws IOException before any UI work. JSON errors are only printed,
     * possibly after runnable 0 was already posted, and runnable 1 then never runs.
     */
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
    }

    override fun onResponse(call: Call, response: Response) {
        when (this.kind){
            0 -> {
                val b1 = target as MatchPdfLanding
                if (!response.isSuccessful) {
                    response.close()
                    throw IOException("Unexpected code $response")
                }
                val j0 = response.body!!.string()
                try {
                    b1.runOnUiThread(MatchPdfRunnable(this,0))
                    val j8 = JSONObject(j0)
                    val j9 = j8.getJSONObject("matching")
                    val ja = j8.getJSONObject("horoscope")
                    val jb = j8.getJSONObject("askastro")
                    val jc = j8.getJSONObject("varshaphal")
                    // Each key is written through its own edit().apply().
                    b1.appPreferences.edit().putString("MATCHING_DOWNLOAD", j9.getString("downloads")).apply()
                    b1.appPreferences.edit().putString("MATCHING_USER", j9.getString("peoples")).apply()
                    b1.appPreferences.edit().putFloat("MATCHING_RATING",j9.getDouble("rating").toFloat()).apply()

                    b1.appPreferences.edit().putString("HOROSCOPE_DOWNLOAD", ja.getString("downloads")).apply()
                    b1.appPreferences.edit().putString("HOROSCOPE_USER", ja.getString("peoples")).apply()
                    b1.appPreferences.edit().putFloat("HOROSCOPE_RATING",ja.getDouble("rating").toFloat()).apply()

                    b1.appPreferences.edit().putString("ASKASTRO_DOWNLOAD", jb.getString("downloads")).apply()
                    b1.appPreferences.edit().putString("ASKASTRO_USER", jb.getString("peoples")).apply()
                    b1.appPreferences.edit().putFloat("ASKASTRO_RATING",jb.getDouble("rating").toFloat()).apply()

                    b1.appPreferences.edit().putString("VARSHAPHAL_DOWNLOAD", jc.getString("downloads")).apply()
                    b1.appPreferences.edit().putString("VARSHAPHAL_USER", jc.getString("peoples")).apply()
                    b1.appPreferences.edit().putFloat("VARSHAPHAL_RATING",jc.getDouble("rating").toFloat()).apply()

                    // These three fields come from the matching block only.
                    b1.zoneOffset = j9.getDouble("rating")
                    b1.currencyCode = j9.getString("downloads")
                    b1.languageCode = j9.getString("peoples")
                    b1.runOnUiThread(MatchPdfRunnable(this,1))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            else -> {
                val b1 = target as PdfLandingModify
                if (!response.isSuccessful) {
                    response.close()
                    throw IOException("Unexpected code $response")
                }
                val j0 = response.body!!.string()
                try {
                    b1.runOnUiThread(PdfLandingRunnable(this,0))
                    val j8 = JSONObject(j0).getJSONObject(b1.productKey)
                    b1.averageRating = j8.getDouble("rating")
                    b1.reviewCountText = j8.getString("downloads")
                    b1.ratingText = j8.getString("peoples")
                    b1.runOnUiThread(PdfLandingRunnable(this,1))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // The counter also rises when JSON parsing failed. After the first response
                // pricesLoaded is false; after the second it is true.
                b1.loadedCount++
                b1.pricesLoaded = b1.loadedCount == 2
            }
        }
    }
    fun deleteByPid(pid: Int) {
        val databaseHelper = target as AppDatabaseHelper
        val sqLiteDatabase = databaseHelper.writableDatabase
        var _id: Int
        var c_pid: String?
        var c_endp: String?
        var c_ins: String?
        val cursor = sqLiteDatabase.query("astro", arrayOf("_id", "pid", "endp", "data", "lang"), "pid = ?  ", arrayOf(pid.toString()), null, null, null)
        // The DELETE runs once per matching row. With no match, nothing is deleted.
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

    fun insertAstroRow(pid: String?, endp: String?, ins: String?, lang: String?) {
        val databaseHelper = target as AppDatabaseHelper
        val sqLiteDatabase = databaseHelper.writableDatabase
        val contentValues = ContentValues()
        contentValues.put("pid", pid)
        contentValues.put("endp", endp)
        contentValues.put("data", ins)
        contentValues.put("lang", lang)
        // The "timezone" column stores the current local time as yyyy-MM-dd HH:mm:ss in the
        // default locale, not a zone.
        contentValues.put("timezone", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date()))
        sqLiteDatabase.insert("astro", null, contentValues)
        sqLiteDatabase.close()
    }

    override fun onResponse(response: String?) {
        when (this.kind) {
            2 -> {
                val b1 = target as AccountSyncFragment
                try {
                    // A null response throws NullPointerException, which the JSONException handler
                    // does not catch.
                    val obj = JSONObject(response!!)
                    // When status is false, a server-error toast shows and the fragment stays
                    // open. Otherwise it is dismissed after the sync, the dialog or the toast.
                    if (obj.getBoolean("status")) {
                            if (obj.getBoolean("data")) {
                                AccountSyncFragment.syncServerProfiles(
                                    b1, obj
                                )
                            } else {
                                if (b1.loadLocalProfiles()) {
                                    b1.showSyncDialog()
                                } else {
                                    CallbackRouter.getInstance().selectTab(1)
                                    val context = b1.activity
                                    Toast.makeText(
                                        context,
                                        context.resources.getString(R.string.account_connection_ok),
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                        b1.dismiss()
                    } else {
                        val context = b1.activity
                        Toast.makeText(
                            context,
                            context.resources.getString(R.string.internal_server_error),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            else -> {
                val adapter = (target as ProfileItemClickListener).profiles
                try {
                    val obj1 = JSONObject(response!!)
                    val profile_data = obj1.getJSONObject("profile")
                    val databaseInit = SyncDatabase(adapter.context).apply { openWritable() }
                    val items = ArrayList<ItemProfile?>()
                    val c1 = ItemProfile()
                    c1.profileName = profile_data.getString("name")
                    c1.gender = profile_data.getInt("gender")
                    c1.day = profile_data.getInt("day")
                    c1.month = profile_data.getInt("month")
                    c1.year = profile_data.getInt("year")
                    c1.hour = profile_data.getInt("hour")
                    c1.minute = profile_data.getInt("min")
                    c1.city = profile_data.getString("place")
                    c1.latitude = profile_data.getDouble("lat")
                    c1.longitude = profile_data.getDouble("lon")
                    // Fields absent from the response get fixed values. email and mobile hold the
                    // literal text "null", not null.
                    c1.dst = 0
                    c1.address = ""
                    c1.countryCode = "IN"
                    c1.email = "null"
                    c1.mobile = "null"
                    c1.serverId = profile_data.getInt("id")
                    c1.sync = 1
                    c1.timezone = profile_data.getDouble("tzone")
                    items.add(c1)
                    // Any result above -1 counts as a successful update.
                    databaseInit.updateProfile(c1, profile_data.getInt("app_profile_id")).let { updated ->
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
