package app.sync.store

import android.content.ContentValues
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.callback2.CallbackRouter
import app.db.AppDatabaseHelper
import app.profile.ItemProfile
import app.profile.sync.AccountSyncFragment
import app.profiles.ProfileItemClickListener
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.firebase.perf.metrics.Trace
import com.sellara.calrolix.R
import com.sellara.calrolix.Screens.MatchPdfLanding
import com.sellara.calrolix.Screens.PdfLandingModify
import com.sellara.calrolix.database.SyncDatabase
import java.io.IOException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.interfaces.ECPublicKey
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import java.security.spec.InvalidKeySpecException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.ServiceLoader
import org.json.JSONException
import org.json.JSONObject

/**
 * kind selects the behaviour of each callback. target must be the type that branch casts to, or a
 * ClassCastException follows.
 */
class ResponseHandler : q5.e, ka.r<String>, G2.Q_2, OnApplyWindowInsetsListener, Continuation<Any?, Any?>, x2.f_2 {
    var target: Any? = null
    val kind: Int
    companion object {
        /**
         * A map is read directly. Anything else is parsed from its string form, with null becoming
         * an empty string. A missing curve spec or a rejected point is rethrown as T4.g_2 with the
         * cause kept.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun parseEcPublicKey(o1: Any?): ECPublicKey = when (o1){
            is Map<*,*> -> a5.b_2.h(o1 as Map<String, Any>)
            else -> a5.b_2.h(k5.e.i(-1, o1?.toString() ?: ""))
        }.run {
            a5.c.a(A)?.let { spec ->
                ECPoint(this.B.b(), this.C.b()).let { point ->
                    try {
                        KeyFactory.getInstance("EC").generatePublic(
                            ECPublicKeySpec(point, spec)) as ECPublicKey
                    } catch (e: NoSuchAlgorithmException) { throw T4.g_2(e.message, e) } catch (
                        e: InvalidKeySpecException) { throw T4.g_2(e.message, e) } } } ?: throw
            T4.g_2("Couldn't get EC parameter spec for curve $A") }
        @JvmField
        var sharedInstance: ResponseHandler? = null

    }

    /**
     * kind 8 loads u8.a_2 services, kind 9 leaves target null, and every other kind starts with an
     * empty LinkedHashSet.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> target = ServiceLoader.load(u8.a_2::class.java)
            9 -> target = null
            else -> target = LinkedHashSet<Any>()
        }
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

    override fun b(p0: View, p1: WindowInsetsCompat, p2: G2.S_2): WindowInsetsCompat {
        val b1 = target as BottomAppBar
        // The bottom inset is recorded only when y is set. Left and right insets are tracked only
        // when z or A is set.
        if (b1.y) b1.F = p1.getSystemWindowInsetBottom()
        var z = false
        if (b1.z) {
            if (b1.H != p1.getSystemWindowInsetLeft()) z = true
            b1.H = p1.getSystemWindowInsetLeft()
        }
        var z2 = false
        if (b1.A) {
            if (b1.G != p1.getSystemWindowInsetRight()) z2 = true
            b1.G = p1.getSystemWindowInsetRight()
        }
        // Only a changed left or right inset cancels d and c_2 and reruns l() and k(); a
        // bottom-only change does neither.
        if (z || z2) {
            b1.d?.cancel()
            b1.c_2?.cancel()
            b1.l()
            b1.k()
        }
        // The insets are returned unchanged, so they keep propagating.
        return p1
    }

    constructor(target: Any?, kind: Int) {
        this.target = target
        this.kind = kind
    }

    /**
     * Database-backed handler with kind 12; the context is also stored as the helper's owner.
     */
    constructor(context: Context?) : this(AppDatabaseHelper(context, "AstroDatabase", null, 17).apply { owner = context }, 12)


    fun toTraceProto(): C4.E_2 {
        val traceBuilder = C4.E_2.R()
        val source = target as Trace
        traceBuilder.n(source.d)
        traceBuilder.l(source.w.a)
        traceBuilder.m(source.w.E(source.x))
        for (v4 in source.e_2.values as Collection<v4.c>) {
            traceBuilder.k(v4.a, v4.b.get())
        }
        if (!source.i_2.isEmpty()) {
            // Subtraces convert recursively through kind-10 handlers, so recursion depth equals
            // the depth of the trace tree.
            for (ig in source.i_2) {
                traceBuilder.j(
                    ResponseHandler(
                        target = ig,
                        kind = 10
                    ).toTraceProto())
            }
        }
        val attributes: Map<String, String> = source.attributes
        traceBuilder.i()
        C4.E_2.C(traceBuilder.b as C4.E_2).putAll(attributes)
        // Snapshot the non-null sessions while holding the trace's session lock
        val sessions = synchronized(source.g) {
            // Null sessions are dropped. Because the list is copied, y4.a_2.s works on a stable
            // snapshot after the lock is released.
            val nonNullSessions = ArrayList<y4.a_2>()
            for (session in source.g as List<y4.a_2?>) {
                if (session != null) {
                    nonNullSessions.add(session)
                }
            }
            Collections.unmodifiableList(nonNullSessions)
        }
        val perfSessions = y4.a_2.s(sessions)
        // Sessions are added to the message only when s returns non-null.
        if (perfSessions != null) {
            traceBuilder.i()
            C4.E_2.E(traceBuilder.b as C4.E_2, Arrays.asList(*perfSessions))
        }
        return traceBuilder.g() as C4.E_2
    }

    /**
     * A non-success response throws IOException before any UI work. JSON errors are only printed,
     * possibly after runnable 0 was already posted, and runnable 1 then never runs.
     */
    override fun d(response: p1.e) {
        when (this.kind){
            0 -> {
                val b1 = target as MatchPdfLanding
                if (!response.f()) {
                    throw IOException("Unexpected code $response")
                }
                val j0 = (response.h as B.o).p()
                try {
                    val j3 = j0
                    b1.runOnUiThread(MatchPdfRunnable(this,0))
                    val j8 = JSONObject(j3)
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
                if (!response.f()) {
                    throw IOException("Unexpected code $response")
                }
                val j0 = (response.h as B.o).p()
                try {
                    val j3 = j0
                    b1.runOnUiThread(PdfLandingRunnable(this,0))
                    val j8 = JSONObject(j3).getJSONObject(b1.reportType)
                    b1.rating = j8.getDouble("rating")
                    b1.downloads = j8.getString("downloads")
                    b1.users = j8.getString("peoples")
                    b1.runOnUiThread(PdfLandingRunnable(this,1))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // The counter also rises when JSON parsing failed. After the first response
                // loadComplete is false; after the second it is true.
                b1.loadedCount++
                b1.loadComplete = b1.loadedCount == 2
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

    /**
     * A missing acsURL yields the string "null" through the template. Any failure is reported to
     * target's c wrapped in IllegalArgumentException, then the original exception is rethrown.
     */
    fun parseAcsData(acsData: JSONObject): s8.a_2 = runCatching {
        k5.e.i(-1, acsData.toString()).let { data->
            s8.a_2(
                LinkedHashMap<String, Any>(data)?.let { acsURL ->
                    "${acsURL["acsURL"]}"},
                parseEcPublicKey(LinkedHashMap<String, Any>(data)
                    ?.let { contents ->  contents["acsEphemPubKey"]}),
                parseEcPublicKey(LinkedHashMap<String, Any>(data)?.let {
                        contents -> contents["sdkEphemPubKey"]
                }))
        }
    }.onFailure {
        (target as p8.c).c(
            IllegalArgumentException("Failed to parse ACS data: $acsData", it))}.getOrThrow()


    override fun onApplyWindowInsets(p0: View, p1: WindowInsetsCompat?): WindowInsetsCompat? {
        val b1 = target as s2.g_2
        val baseItem = b1.i_2
        // The previous item is removed before a new one is added, so at most one from this handler
        // sits in b1.a.j0. Null insets only remove it.
        if (baseItem != null) {
            b1.a.j0.remove(baseItem)
        }
        if (p1 != null) {
            s2.f_2(b1.d, p1).let {
                b1.i_2 = it
                it.e(b1.getWindow())
                b1.a.e(it)
            }
        }
        // The insets are returned unchanged, so they keep propagating.
        return p1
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
                val adapter = (target as ProfileItemClickListener).adapter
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

    override fun then(task: Task<Any?>): Any? {
        val show = target as a.a_2

        // Failure fails open: the caller receives v("NO_RECAPTCHA") instead of an error.
        if (task.isSuccessful) {
            return show.v(task.result as String)
        } else {
            // Throws if a failed task carries no exception.
            val exception = Preconditions.checkNotNull(task.exception)
            Log.e("RecaptchaCallWrapper", ("Failed to get Recaptcha token, error - "
                    + exception.message) + "\n\n Failing open with a fake token.")
            return show.v("NO_RECAPTCHA")
        }
    }

}
