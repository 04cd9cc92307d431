/*
 * Runs the naam jap counter end to end under Robolectric: taps on the ring, the Room rows they
 * write, the saved chant choice, the history screen, the home-screen widget and its tutorial.
 * NaamJapTestSupport drives the Compose screens by reading the semantics texts of every window and
 * dispatching taps. Its waitUntil runs frames until the expected texts appear, because Room and
 * the view model work off the main thread. BackendRule answers the app's HTTP calls. setUp and
 * tearDown give each test a guest user, a paused frame clock and a fresh JaapDatabase singleton.
 */
package parts.naamjap

import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.testing.WorkManagerTestInitHelper
import backend.BackendRule
import com.sellara.calrolix.newFlow.naamJapCounter.HistoryActivity
import com.sellara.calrolix.newFlow.naamJapCounter.NaamJap
import com.sellara.calrolix.newFlow.naamJapCounter.NaamJapWidgetReceiver
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapDatabase
import com.sellara.calrolix.newFlow.widgets.panchang.PanchangWidgetReceiver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import parts.naamjap.NaamJapTestSupport.context
import parts.naamjap.NaamJapTestSupport.openCounter
import parts.naamjap.NaamJapTestSupport.texts
import parts.naamjap.NaamJapTestSupport.waitUntil
import java.time.LocalDate

/** The naam jap counter, its history, and its widget. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp")
class NaamJapJobTest {

    @get:Rule
    val backend = BackendRule()

    @Before
    fun setUp() = NaamJapTestSupport.setUp()

    /**
     * Closes every screen the test opened and clears the database singleton, so the next test
     * opens its own database.
     */
    @After
    fun tearDown() = NaamJapTestSupport.tearDown()

    @Test
    fun tapsCountRoundsOf108AndTheHistoryShowsThem() {
        // Collects each MediaPlayer the app creates. single() below fails unless the counter made
        // exactly one.
        val players = mutableListOf<MediaPlayer>()
        // Set before openCounter so that a player created while the screen starts is caught too.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        val counter = openCounter()
        // The server keeps nothing for a new user: the built-in chants are stored and the first is selected.
        assertTrue(texts().contains("Om Namah Shivaya"))

        // Each tap is awaited before the next one, so every tap starts from the count already
        // shown; the ring label runs "1 / 108" to "107 / 108".
        for (tap in 1..107) {
            NaamJapTestSupport.tapCounter()
            waitUntil("tap $tap") { texts().contains("$tap / 108") && texts().contains("$tap") }
        }
        // After 107 taps the sound has not started; only the completing tap starts it.
        assertFalse(players.single().isPlaying)
        NaamJapTestSupport.tapCounter()
        // The 108th bead completes a round: the ring starts again, one mala, and the mantra plays.
        waitUntil("a round") { texts().containsAll(listOf("0 / 108", "108", "1")) }
        assertTrue(players.single().isPlaying)

        val dao = JaapDatabase.getDatabase(context).jaapDao()
        val chant = runBlocking { dao.getAllJaapInfo().first() }.first { it.name == "Om Namah Shivaya" }
        val today = runBlocking { dao.getHistoryByJaapAndDate(chant.id, LocalDate.now().toEpochDay()) }!!
        // Traced: the round reset leaves a session count of 0, while the daily and lifetime totals
        // both keep the 108 taps.
        assertEquals(listOf(0, 108, 108), listOf(today.latestSessionCount, today.dailyTotalCount, today.lifetimeTotalCount))
        // The selected chant is kept in "jaap_prefs" under selected_jaap_name, the same key the
        // rules test writes to preselect a chant.
        val prefs = context.getSharedPreferences("jaap_prefs", Context.MODE_PRIVATE)
        assertEquals("Om Namah Shivaya", prefs.getString("selected_jaap_name", null))

        // Top row: back, widget info, history, full screen.
        NaamJapTestSupport.topRowButtons()[2].config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        // Robolectric only records the started intent, so the test starts HistoryActivity itself
        // with that same intent.
        val next = shadowOf(counter.get()).nextStartedActivity
        assertEquals(HistoryActivity::class.java.name, next.component!!.className)
        // The counter is paused and stopped first, as happens when another screen covers it.
        counter.pause().stop()
        NaamJapTestSupport.start(HistoryActivity::class.java, next)
        // Today's bar and the week's total both read 108.
        waitUntil("the history") { texts().contains("Jaap Stats") && texts().count { it == "108" } >= 2 }
    }

    @Test
    fun widgetTapsAreCountedAndTheCounterShowsThem() {
        // Glance runs its widget sessions through WorkManager, so the test WorkManager has to
        // exist before any widget update.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val manager = AppWidgetManager.getInstance(context)
        // Registers the widget's provider and binds widget id 7 to it in the shadow manager, so
        // Glance can map id 7 to a GlanceId.
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(context, NaamJapWidgetReceiver::class.java) }
        shadowOf(manager).addInstalledProvider(info)
        shadowOf(manager).addBoundWidget(7, info)
        val glanceId = runBlocking { GlanceAppWidgetManager(context).getGlanceIdBy(7) }
        // The counter is opened and closed once so it can store its chants and selection before
        // the widget reads them.
        openCounter().pause().stop()
        // The system's update reaches the placed widget's receiver; the system hands it to the
        // receiver it names, Robolectric to every receiver of the action.
        context.unregisterReceiver(shadowOf(context as Application).registeredReceivers
            .first { it.broadcastReceiver is PanchangWidgetReceiver }.broadcastReceiver)
        // The update names the provider and widget 7, as the system sends it for a placed widget.
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)))
        // A fresh widget shows the selected chant, a count of 0 and "Total: 0".
        waitUntil("the drawn widget") { drawnTexts().containsAll(listOf("Om Namah Shivaya", "0", "Total: 0")) }

        // A tap on the widget runs IncrementActionCallback (through Glance's click receiver), three times.
        for (tap in 1..3) {
            // Clicks the first visible view with a click listener in the view drawn for widget 7,
            // and waits for the redraw before the next tap.
            shown(shadowOf(manager).getViewFor(7)).first { it.hasOnClickListeners() }.performClick()
            waitUntil("widget tap $tap") { drawnTexts().containsAll(listOf("Om Namah Shivaya", "$tap", "Total: $tap")) }
        }
        // The widget keeps its own count in Glance preferences state for this GlanceId; after
        // three taps current_count is 3.
        val state = runBlocking { getAppWidgetState(context, PreferencesGlanceStateDefinition, glanceId) }
        assertEquals(3, state[intPreferencesKey("current_count")])
        assertEquals("Om Namah Shivaya", state[stringPreferencesKey("selected_jaap_name")])

        // Reopening the counter shows the widget's count, and the next tap continues from it: 3
        // becomes 4.
        openCounter()
        waitUntil("the widget's count") { texts().containsAll(listOf("3 / 108", "3")) }
        NaamJapTestSupport.tapCounter()
        waitUntil("the next tap") { texts().containsAll(listOf("4 / 108", "4")) }
    }

    @Test
    fun theWidgetTutorialTurnsItsPagesBeforeItCloses() {
        openCounter()
        // Top row: back, widget info, history, full screen.
        NaamJapTestSupport.topRowButtons()[1].config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the tutorial") { texts().containsAll(listOf("Tutorial step 1", "Continue")) }
        NaamJapTestSupport.click("Continue")
        // Each step also waits for the old step's text to be gone, so a page that only stacks on
        // top of the last one fails.
        waitUntil("the second step") { texts().contains("Tutorial step 2") && "Tutorial step 1" !in texts() }
        NaamJapTestSupport.click("Continue")
        waitUntil("the last step") { texts().containsAll(listOf("Tutorial step 3", "Got it")) && "Tutorial step 2" !in texts() }
        NaamJapTestSupport.click("Got it")
        // Closed means no text beginning "Tutorial step" is left in any window.
        waitUntil("the tutorial closed") { texts().none { it.startsWith("Tutorial step") } }
    }

    /** A view and the views under it that are shown. */
    private fun shown(view: View?): List<View> =
        if (view == null || view.visibility != View.VISIBLE) emptyList()
        else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList())

    /** The texts of the views the widget's last published RemoteViews drew (ShadowAppWidgetManager applies them). */
    private fun drawnTexts() =
        shown(shadowOf(AppWidgetManager.getInstance(context)).getViewFor(7)).filterIsInstance<TextView>().map { it.text.toString() }
}
