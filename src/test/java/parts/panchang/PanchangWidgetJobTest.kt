package parts.panchang

import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.preference.PreferenceManager
import androidx.work.testing.WorkManagerTestInitHelper
import backend.BackendRule
import backend.Store
import com.sellara.calrolix.newFlow.naamJapCounter.NaamJapWidgetReceiver
import com.sellara.calrolix.newFlow.widgets.panchang.PanchangPrefs
import com.sellara.calrolix.newFlow.widgets.panchang.PanchangWidgetReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar

/**
 * The panchang home-screen widget. Placed, its receiver starts PanchangWorker, which asks
 * for the widget's date at the place kept in APP_PREFERENCES and keeps the reply in the widget's
 * Glance state, which the widget draws; its arrows (UpdateDateAction, run by Glance's click
 * receiver) move that date a day and ask again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PanchangWidgetJobTest {
    @get:Rule
    val backend = BackendRule()
    private lateinit var context: Context
    private lateinit var glanceId: GlanceId
    private var widgetId = 0

    @Before
    fun placedWidget() {
        context = RuntimeEnvironment.getApplication()
        // The app's start asks services_keys.php for the astrology keys; then a place is chosen.
        PanchangJobTest.waitUntil("the app's keys") { PreferenceManager.getDefaultSharedPreferences(context).contains("api_key") }
        context.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("D_LAT", "12.9716").putString("D_LON", "77.5946").putString("D_TZ", "5.5").commit()
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val manager = AppWidgetManager.getInstance(context)
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(context, PanchangWidgetReceiver::class.java) }
        shadowOf(manager).addInstalledProvider(info)
        // Each test places its own widget: Glance keeps a widget's session and state by its id for the
        // whole process, past the test.
        widgetId = ++placed
        shadowOf(manager).addBoundWidget(widgetId, info)
        glanceId = runBlocking { GlanceAppWidgetManager(context).getGlanceIdBy(widgetId) }
        // Placing the widget: the system's update reaches the receiver, which starts PanchangWorker.
        // The system hands it to the receiver it names; Robolectric to every receiver of the action.
        context.unregisterReceiver(shadowOf(context as Application).registeredReceivers
            .first { it.broadcastReceiver is NaamJapWidgetReceiver }.broadcastReceiver)
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId)))
        PanchangJobTest.waitUntil("the widget's first panchang") { runBlocking { state()[PanchangPrefs.TITHI_NAME] } != null }
    }

    @Test
    fun theWidgetDrawsTheAnswerForItsDate() {
        val asked = lastAsked()
        val today = Calendar.getInstance()
        assertEquals(listOf(today.get(Calendar.DAY_OF_MONTH), today.get(Calendar.MONTH) + 1, today.get(Calendar.YEAR)).joinToString("-"),
            listOf(asked.getString("day"), asked.getString("month"), asked.getString("year")).joinToString("-"))
        assertEquals("12.9716", asked.getString("lat"))
        assertStateIsTheAnswerTo(asked)
        assertDrawsTheAnswerTo(asked, today)
    }

    @Test
    fun theArrowsMoveTheDateAskedADay() {
        val start = Calendar.getInstance().apply { set(2025, Calendar.DECEMBER, 31, 9, 0) }
        offMain {
            androidx.glance.appwidget.state.updateAppWidgetState(context, PreferencesGlanceStateDefinition, glanceId) {
                it.toMutablePreferences().apply { this[PanchangPrefs.SELECTED_DATE_TIMESTAMP] = start.timeInMillis }
            }
        }
        tap(arrows().last())
        PanchangJobTest.waitUntil("the worker's request for the next day") { lastAskedOrNull()?.optString("day") == "1" }
        val asked = lastAsked()
        assertEquals("1-1-2026", "${asked.getString("day")}-${asked.getString("month")}-${asked.getString("year")}")
        assertDrawsTheAnswerTo(asked, Calendar.getInstance().apply { set(2026, Calendar.JANUARY, 1) })
        assertStateIsTheAnswerTo(asked)

        tap(arrows().first())
        PanchangJobTest.waitUntil("the worker's request for the day before") { lastAskedOrNull()?.optString("day") == "31" }
    }

    /** The views the widget's last published RemoteViews drew, applied as ShadowAppWidgetManager does. */
    private fun drawn(): View? {
        // Glance composes on the main thread, its frames paced by delays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        return shadowOf(AppWidgetManager.getInstance(context)).getViewFor(widgetId)
    }

    /** A view and the views under it that are shown. */
    private fun shown(view: View?): List<View> =
        if (view == null || view.visibility != View.VISIBLE) emptyList()
        else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList())

    private fun drawnTexts() = shown(drawn()).filterIsInstance<TextView>().map { it.text.toString() }

    /** The header's previous and next arrows (after the logo, which has their description too). */
    private fun arrows(): List<View> {
        PanchangJobTest.waitUntil("the drawn arrows") { shown(drawn()).count { it is ImageView && it.contentDescription == "label" } == 3 }
        return shown(drawn()).filter { it is ImageView && it.contentDescription == "label" }.takeLast(2)
    }

    /** A finger on a view reaches its nearest clickable parent (Glance wraps a clickable image in a box). */
    private fun tap(view: View) = generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

    /** The widget draws the day's date and the stand-in's answer to that request. */
    private fun assertDrawsTheAnswerTo(asked: JSONObject, day: Calendar) {
        val answer = standInAnswer(asked)
        val date = SimpleDateFormat("d MMM, yyyy").format(day.time)
        PanchangJobTest.waitUntil("the drawn widget for $date") { drawnTexts().contains(date) }
        val texts = drawnTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf(SimpleDateFormat("EEEE").format(day.time),
            answer.getJSONObject("tithi").getJSONObject("details").getString("tithi_name"),
            answer.getJSONObject("nakshatra").getJSONObject("details").getString("nak_name"),
            answer.getJSONObject("rahukaal").getString("start").substring(0, 5) + " – " + answer.getJSONObject("rahukaal").getString("end").substring(0, 5),
            answer.getString("sunrise"))))
    }

    /** Runs a change of the widget's state off the main thread while the main looper runs (Glance's update needs it). */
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

    companion object {
        private var placed = 500
    }
}
