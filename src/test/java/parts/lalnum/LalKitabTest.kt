/*
 * Robolectric tests of LalKitabMainModify on a screen tall enough to compose every card of a list.
 * Each test opens the activity at a pager page through the "page" extra. It then polls with
 * LalNum.settle until the expected texts appear and compares them with what LalNum.replyTo fetches
 * again for the same request. The page helper finds a LalkitabFragment by its "param1" argument.
 * The shows helper gathers the TextView and Compose texts under that fragment's view. tap drives
 * the full list dialog opened from the toolbar and waits for it to close, so the tests can then
 * check the pager page or the next started activity.
 */
package parts.lalnum

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.support3.ItemClickHelper
import backend.BackendRule
import com.sellara.calrolix.R
import com.sellara.calrolix.forms.AddProfileForm
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.view.FullLalKitabListDialog
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.view.LalKitabMainModify
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.view.LalkitabFragment
import com.sellara.calrolix.view.activity.vedicCalrolix.AllScreenModify
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfDetails
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem

/**
 * The lal kitab screen, as the home menu (MenuAdapter id 29) and the LALKITAB deep link open it.
 * The screen is tall enough for every card of a list to be composed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class LalKitabTest {
    @get:Rule val backend = BackendRule()
    private val app: Context = ApplicationProvider.getApplicationContext()

    /**
     * The "page" extra picks the pager page the activity starts on, and setup() runs it through
     * resume.
     */
    private fun open(page: Int): LalKitabMainModify = Robolectric.buildActivity(LalKitabMainModify::class.java,
        Intent(app, LalKitabMainModify::class.java).putExtra("page", page)).setup().get()

    /**
     * Returns null while no matching fragment is added or its view is not yet created. shows then
     * simply keeps polling.
     */
    private fun page(screen: LalKitabMainModify, key: String): View? = screen.supportFragmentManager.fragments
        .filterIsInstance<LalkitabFragment>().firstOrNull { it.arguments?.getString("param1") == key }?.view

    /**
     * True only when every given text is under the page before settle runs out of its 1000 rounds.
     */
    private fun shows(screen: LalKitabMainModify, key: String, vararg texts: String) =
        LalNum.settle({ screen.window.decorView }) { LalNum.texts(page(screen, key)).containsAll(texts.toList()) }

    @Test
    fun tabsShowThePlanetsHousesDebtsAndAPlanetsRemedies() {
        LalNum.activateProfile(app)
        val screen = open(2)
        assertTrue(shows(screen, "lalkitab_planets", "Sun", "Ketu"))
        // replyTo repeats the app's last request to this path, so the expected values are the ones
        // the screen received.
        val planets = JSONArray(LalNum.replyTo("/v1/lalkitab_planets"))
        for (i in 0 until planets.length()) {
            val p = planets.getJSONObject(i)
            assertTrue(p.toString(), shows(screen, "lalkitab_planets", p.getString("planet"), p.getString("rashi"),
                p.getString("position"), p.getString("nature")))
        }
        val houses = JSONArray(LalNum.replyTo("/v1/lalkitab_houses"))
        for (i in 0 until houses.length()) {
            val h = houses.getJSONObject(i)
            // Only the first two characters of maalik and pakka_ghar are expected, which is the
            // form the house table shows them in.
            assertTrue(h.toString(), shows(screen, "lalkitab_house", h.getInt("khana_number").toString(),
                h.getString("maalik").take(2), h.getString("pakka_ghar").take(2)))
        }

        // The list dialog's debts button (or a swipe) brings the debts page; the remedies page comes with it.
        screen.onPageSelectedFromList(4)
        // The indications heading appears once the debts page has been composed.
        assertTrue(shows(screen, "lalkitab_debts", app.getString(R.string.indications)))
        val debts = JSONArray(LalNum.replyTo("/v1/lalkitab_debts"))
        for (i in 0 until debts.length()) {
            val d = debts.getJSONObject(i)
            assertTrue(shows(screen, "lalkitab_debts", d.getString("debt_name"), d.getString("indications"), d.getString("events")))
        }

        // The Sun's remedies first, then the Moon's once it is picked.
        assertTrue(shows(screen, "lalkitab_remedies", "Sun ${app.getString(R.string.in_from_title)} " +
            JSONObject(LalNum.replyTo("/v1/lalkitab_remedies/Sun")).getString("house") + " ${app.getString(R.string.house_title)}"))
        // Taps the clickable node holding the Moon's label on the remedies page, which must swap
        // in the Moon's remedies.
        LalNum.click(page(screen, "lalkitab_remedies")!!, app.getString(R.string.planet_moon))
        // Matches only the "Moon " prefix, because the rest of the line depends on the new reply.
        assertTrue(LalNum.settle({ screen.window.decorView }) {
            LalNum.texts(page(screen, "lalkitab_remedies")).any { it.startsWith("Moon ") }
        })
        val moon = JSONObject(LalNum.replyTo("/v1/lalkitab_remedies/Moon"))
        val remedies = moon.getJSONArray("lal_kitab_remedies")
        // The first and last remedies are each expected as a bullet line, which checks that the
        // whole list was laid out.
        assertTrue(shows(screen, "lalkitab_remedies", moon.getString("lal_kitab_desc"), "\u2022 " + remedies.getString(0),
            "\u2022 " + remedies.getString(remedies.length() - 1)))
    }

    /** A deep link or notification may open the screen before any profile exists. */
    @Test
    fun withoutAProfileTheUserAddsOneFirst() {
        // Only create() runs and no profile has been activated, so the activity must finish itself
        // and start the profile form during onCreate.
        val screen = Robolectric.buildActivity(LalKitabMainModify::class.java).create().get()
        assertTrue(screen.isFinishing)
        // The shadow application records the intent the activity started.
        val next = shadowOf(app as Application).nextStartedActivity
        assertEquals(AddProfileForm::class.java.name, next.component!!.className)
        assertEquals("CREATE_NEW_CALROLIX", next.action)
    }

    /**
     * Opens the list dialog from the showlList item and waits until it is attached. It then fires
     * the row's click through the list's ItemClickHelper listener and waits until the dialog has
     * been removed.
     */
    private fun tap(screen: LalKitabMainModify, position: Int) {
        screen.onOptionsItemSelected(RoboMenuItem(R.id.showlList))
        LalNum.settle({ screen.window.decorView }) { screen.supportFragmentManager.fragments.any { it is FullLalKitabListDialog } }
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<FullLalKitabListDialog>().first()
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view_04a1)
        ItemClickHelper.getOrCreate(list).itemClickListener.onItemClicked(list, position, null)
        LalNum.settle({ screen.window.decorView }) { !dialog.isAdded }
    }

    @Test
    fun listDialogSwitchesPagesAndOpensTheModulesAndPremiumReports() {
        LalNum.activateProfile(app)
        val screen = open(0)
        // The planets button opens the planets page (the pager's page with the same title).
        tap(screen, 2)
        // Dialog row 2 selects pager page 2, whose title is the planets title.
        assertEquals(2, screen.binding.viewPager.currentItem)
        assertEquals(screen.getString(R.string.lal_kitab_planets), screen.binding.viewPager.adapter!!.getPageTitle(2))
        // The first module opens the vedic kundli and leaves this screen.
        tap(screen, 7)
        // Dialog row 7 starts AllScreenModify and finishes this activity.
        assertEquals(AllScreenModify::class.java.name, shadowOf(app as Application).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
        // The first report opens the premium kundli report.
        val again = open(0)
        tap(again, 17)
        val next = shadowOf(app as Application).nextStartedActivity
        assertEquals(PremiumPdfDetails::class.java.name, next.component!!.className)
        // The premium report is chosen by the report_id extra.
        assertEquals("PREMIUM_CALROLIX", next.getStringExtra("report_id"))
    }
}
