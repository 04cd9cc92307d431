/*
 * Robolectric tests of NumerologyMainModify. One compares the shown numbers table and report with
 * the replies the app received. One feeds ResultObserver hand-built replies and checks the parsed
 * NavigationState. One opens the screen without the astrology API's keys. NavigationState.instance
 * is static and shared, so it is cleared before and after every test to keep one test's parsed
 * reply out of the next.
 */
package parts.lalnum

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.api.ApiResult
import backend.BackendRule
import com.sellara.calrolix.R
import com.sellara.calrolix.utils.AvenirText
import com.sellara.calrolix.view.activity.numerology.NumerologyMainModify
import numerology.NavigationState
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import reports.DebtsContentRecompose
import reports.NumerologyData
import ui.callbacks.ResultObserver

/** Numerology of the active profile, as the home menu (HomeMenuDialog) and the NUMERO deep link open it. */
@RunWith(RobolectricTestRunner::class)
class NumerologyTest {
    @get:Rule val backend = BackendRule()
    private val app: Context = ApplicationProvider.getApplicationContext()

    @Before @After
    fun noEarlierReply() {
        NavigationState.instance = null
    }

    private fun open() = Robolectric.buildActivity(NumerologyMainModify::class.java,
        Intent(app, NumerologyMainModify::class.java)).setup().get()

    @Test
    fun tabsShowTheNumbersTableAndTheReports() {
        LalNum.activateProfile(app)
        val screen = open()
        // A lambda, so each poll looks the fragment up again. Its view is null until it has been
        // created.
        val table = { screen.supportFragmentManager.fragments.filterIsInstance<NumerologyData>().firstOrNull()?.view }
        assertTrue(LalNum.settle({ screen.window.decorView }) { LalNum.texts(table()).size > 2 })

        val reply = JSONObject(LalNum.replyTo("/v1/numero_table"))
        val shown = LalNum.texts(table())
        // The heading is the string resource formatted with the reply's radical_number.
        assertTrue(shown.contains(app.getString(R.string.numero_radical_heading, reply.getString("radical_number"))))
        // Each row is the value's label, then the value of the reply.
        val rows = shown.zipWithNext()
        for ((key, label) in listOf("name" to R.string.numero_row_name, "destiny_number" to R.string.numero_row_destiny_number,
                "name_number" to R.string.numero_row_name_number, "radical_ruler" to R.string.numero_row_radical_ruler,
                "friendly_num" to R.string.numero_row_friendly_num, "fav_stone" to R.string.numero_row_fav_stone)) {
            assertTrue(key, rows.contains(app.getString(label) to reply.getString(key)))
        }

        // The report tab beside it: its heading and the reply's text.
        val report = screen.supportFragmentManager.fragments.filterIsInstance<DebtsContentRecompose>().first().requireView()
        assertEquals(app.getString(R.string.numero_report_heading), report.findViewById<AvenirText>(R.id.numeroReportTitle)!!.text.toString())
        assertEquals(JSONObject(LalNum.replyTo("/v1/numero_report")).getString("description"),
            report.findViewById<AvenirText>(R.id.numeroReportText)!!.text.toString())
        // Nine pager pages exist once the replies are in.
        assertEquals(9, screen.binding.viewPager.adapter!!.count)
    }

    @Test
    fun replyParsingFillsEverySectionAndLeavesAMalformedReplyUnshown() {
        LalNum.activateProfile(app)
        // Only create() runs, so the parsing can be driven by calling ResultObserver directly.
        val screen = Robolectric.buildActivity(NumerologyMainModify::class.java).create().get()
        fun section(text: String) = JSONObject().put("title", "t").put("description", text)
        val good = JSONObject().put("numero_table", JSONObject().put("radical_number", 3).put("name", "Ravi"))
            .put("numero_report", section("report")).put("numero_fav_time", section("time"))
            .put("numero_place_vastu", section("vastu")).put("numero_fasts_report", section("fasts"))
            .put("numero_fav_lord", section("lord")).put("numero_fav_mantra", section("mantra"))
        val observer = ResultObserver(screen, 3)

        // A null result must leave numerologyState unset.
        observer.onChanged(null)
        assertNull(screen.numerologyState)

        observer.onChanged(ApiResult(good.toString()))
        val state = screen.numerologyState
        // The parsed state is the shared static instance, which is why it is reset around each
        // test.
        assertSame(NavigationState.instance, state)
        // A numeric radical_number, 3, is kept as the string "3".
        assertEquals("3", state.radicalNumber)
        assertEquals("Ravi", JSONObject(state.numeroTable).getString("name"))
        assertEquals(listOf("report", "time", "vastu", "fasts", "lord", "mantra"), listOf(state.reportDescription,
            state.favTimeDescription, state.placeVastuDescription, state.fastsDescription, state.favLordDescription, state.favMantraDescription))
        val pages = screen.binding.viewPager.adapter
        assertEquals(9, pages!!.count)

        // A section that is not an object stops the parse there: the sections before it are new, the rest
        // and the pages stay as they were.
        observer.onChanged(ApiResult(good.put("numero_report", section("report 2")).put("numero_fav_lord", "lord 2").toString()))
        // numero_report parses before the failing numero_fav_lord, so it becomes "report 2".
        // favLordDescription keeps "lord" from the earlier reply.
        assertEquals("report 2", state.reportDescription)
        assertEquals("lord", state.favLordDescription)
        // The partial parse must not replace the pager adapter.
        assertSame(pages, screen.binding.viewPager.adapter)
        assertTrue(!screen.isFinishing)
    }

    /** Without the astrology API's keys the API refuses; the screen closes instead of showing empty tabs. */
    @Test
    fun refusedReplyClosesTheScreen() {
        // With keys = false, the stored API keys are removed after the start-up key request has
        // completed, so the next request is refused.
        LalNum.activateProfile(app, keys = false)
        val screen = open()
        assertTrue(LalNum.settle({ screen.window.decorView }) { screen.isFinishing })
        // No pager adapter is ever set, so the screen finishes without building pages.
        assertNull(screen.binding.viewPager.adapter)
    }
}
