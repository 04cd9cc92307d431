package parts.panchang

import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.glance.GlanceId
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.preference.PreferenceManager
import androidx.work.testing.WorkManagerTestInitHelper
import backend.BackendRule
import backend.Store
import com.sellara.calrolix.newFlow.widgets.panchang.PanchangPrefs
import com.sellara.calrolix.newFlow.widgets.panchang.PanchangWidgetReceiver
import com.sellara.calrolix.newFlow.widgets.panchang.UpdateDateAction
import com.sellara.calrolix.service.AnalyticsApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar

/**
 * Job 6: the panchang home-screen widget. Placed, its receiver starts PanchangWorker, which asks
 * for the widget's date at the place kept in APP_PREFERENCES and keeps the reply in the widget's
 * Glance state; the arrows (UpdateDateAction, what Glance's click receiver runs) move that date a
 * day and ask again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class PanchangWidgetJobTest {
    @get:Rule
    val backend = BackendRule()
    private lateinit var context: Context
    private lateinit var glanceId: GlanceId

    @Before
    fun placedWidget() {
        context = RuntimeEnvironment.getApplication()
        AnalyticsApplication.appContext = context
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("user_id", Store.ASTRO_USER_ID).putString("api_key", Store.ASTRO_API_KEY).commit()
        context.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("D_LAT", "12.9716").putString("D_LON", "77.5946").putString("D_TZ", "5.5").commit()
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val manager = AppWidgetManager.getInstance(context)
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(context, PanchangWidgetReceiver::class.java) }
        shadowOf(manager).addInstalledProvider(info)
        shadowOf(manager).addBoundWidget(5, info)
        glanceId = runBlocking { GlanceAppWidgetManager(context).getGlanceIdBy(5) }
        // Placing the widget: the system's update reaches the receiver, which starts PanchangWorker.
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(5)))
        PanchangJobTest.waitUntil("the widget's first panchang") { runBlocking { state()[PanchangPrefs.TITHI_NAME] } != null }
    }

    @Test
    fun theWorkerKeepsTheAnswerForTheWidgetsDate() {
        val asked = lastAsked()
        val today = Calendar.getInstance()
        assertEquals(listOf(today.get(Calendar.DAY_OF_MONTH), today.get(Calendar.MONTH) + 1, today.get(Calendar.YEAR)).joinToString("-"),
            listOf(asked.getString("day"), asked.getString("month"), asked.getString("year")).joinToString("-"))
        assertEquals("12.9716", asked.getString("lat"))
        assertStateIsTheAnswerTo(asked)
    }

    @Test
    fun theArrowsMoveTheDateAskedADay() {
        val start = Calendar.getInstance().apply { set(2025, Calendar.DECEMBER, 31, 9, 0) }
        offMain {
            androidx.glance.appwidget.state.updateAppWidgetState(context, PreferencesGlanceStateDefinition, glanceId) {
                it.toMutablePreferences().apply { this[PanchangPrefs.SELECTED_DATE_TIMESTAMP] = start.timeInMillis }
            }
            UpdateDateAction().onAction(context, glanceId, actionParametersOf(UpdateDateAction.dayDirectionKey to 1))
        }
        PanchangJobTest.waitUntil("the worker's request for the next day") { lastAskedOrNull()?.optString("day") == "1" }
        val asked = lastAsked()
        assertEquals("1-1-2026", "${asked.getString("day")}-${asked.getString("month")}-${asked.getString("year")}")
        PanchangJobTest.waitUntil("the widget's state for 1 January") {
            runBlocking { state()[PanchangPrefs.HEADER_DATE] } == java.text.SimpleDateFormat("d MMM, yyyy").format(
                Calendar.getInstance().apply { set(2026, Calendar.JANUARY, 1) }.time)
        }
        assertStateIsTheAnswerTo(asked)

        offMain { UpdateDateAction().onAction(context, glanceId, actionParametersOf(UpdateDateAction.dayDirectionKey to -1)) }
        PanchangJobTest.waitUntil("the worker's request for the day before") { lastAskedOrNull()?.optString("day") == "31" }
    }

    /** Runs the arrow's action off the main thread while the main looper runs (Glance's update needs it). */
    private fun offMain(block: suspend () -> Unit) {
        val step = CoroutineScope(Dispatchers.IO).async { block() }
        PanchangJobTest.waitUntil("the arrow's action") { step.isCompleted }
        runBlocking { step.await() }
    }

    private fun state() = runBlocking { getAppWidgetState(context, PreferencesGlanceStateDefinition, glanceId) }

    private fun lastAskedOrNull(): JSONObject? {
        val sent = PanchangJobTest.requests("/v1/advanced_panchang/sunrise")
        return if (sent.length() == 0) null else PanchangJobTest.form(sent.getJSONObject(sent.length() - 1).getString("body"))
    }

    private fun lastAsked() = lastAskedOrNull()!!

    /** The widget's keys hold what the stand-in answers to that request. */
    private fun assertStateIsTheAnswerTo(asked: JSONObject) {
        val answer = standInAnswer(asked)
        val state = state()
        val tithi = answer.getJSONObject("tithi").getJSONObject("details")
        val nakshatra = answer.getJSONObject("nakshatra").getJSONObject("details")
        assertEquals(tithi.getString("tithi_name"), state[PanchangPrefs.TITHI_NAME])
        assertEquals(tithi.getInt("tithi_number"), state[PanchangPrefs.TITHI_ID])
        assertEquals(nakshatra.getString("nak_name"), state[PanchangPrefs.NAK_NAME])
        assertEquals(answer.getJSONObject("rahukaal").getString("start").substring(0, 5), state[PanchangPrefs.RAHU_START])
        assertEquals(answer.getJSONObject("rahukaal").getString("end").substring(0, 5), state[PanchangPrefs.RAHU_END])
        assertEquals(answer.getString("sunrise"), state[PanchangPrefs.SUNRISE])
    }

    private fun standInAnswer(fields: JSONObject): JSONObject {
        val body = fields.keys().asSequence().joinToString("&") { "$it=${java.net.URLEncoder.encode(fields.getString(it), "UTF-8")}" }
        val request = okhttp3.Request.Builder().url("https://astrology-api.example/v1/advanced_panchang/sunrise")
            .header("Authorization", okhttp3.Credentials.basic(Store.ASTRO_USER_ID, Store.ASTRO_API_KEY))
            .post(body.toRequestBody("application/x-www-form-urlencoded".toMediaType())).build()
        okhttp3.OkHttpClient().newCall(request).execute().use { return JSONObject(it.body!!.string()) }
    }
}
