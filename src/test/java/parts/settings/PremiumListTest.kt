/*
 * Opens the premium report list with a bare intent, waits for its reports to show, taps one and
 * checks the intent the list starts next. The PremiumUi helpers do the starting, clicking, waiting
 * and closing. The default timezone is saved when the class is made and put back after each test,
 * so no test leaves a changed zone behind.
 */
package parts.settings

import android.content.Intent
import backend.BackendRule
import com.sellara.calrolix.forms.AddProfileForm
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfDetails
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import parts.premium.PremiumUi
import parts.premium.PremiumUi.click
import parts.premium.PremiumUi.context
import parts.premium.PremiumUi.next
import parts.premium.PremiumUi.shows
import parts.premium.PremiumUi.waitUntil
import java.util.TimeZone

/**
 * The report list, opened the way newFlow.Utils opens a premium_reports link with no report
 * id: the reports of app/premium-reports, and a tap on one opens PremiumPdfDetails with its id
 * (or, with no profile yet, the profile form).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PremiumListTest {
    @get:Rule val backend = BackendRule()
    /**
     * JUnit makes a new instance for each test, so this holds the zone from just before that test.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun close() {
        PremiumUi.closeAll()
        TimeZone.setDefault(zone)
    }

    private fun list(): PremiumPdfList {
        val list = PremiumUi.start(PremiumPdfList::class.java, Intent(context, PremiumPdfList::class.java)).get()
        // Both titles must be shown before the list is used, so clicks never land on an empty
        // list.
        waitUntil("the reports") { shows("Life Report") && shows("Career Report") }
        return list
    }

    @Test fun showsTheReportsAndATapOpensTheReportWithItsId() {
        PremiumUi.userIn("Asia/Kolkata")
        val list = list()
        click("Career Report")
        val details = next(list, "the report page")
        assertEquals(PremiumPdfDetails::class.java.name, details.component!!.className)
        // The tapped report is identified by the key career_report, not by its displayed title.
        assertEquals("career_report", details.getStringExtra("report_id"))
    }

    @Test fun withNoProfileATapAsksForOneFirst() {
        PremiumUi.userIn("Asia/Kolkata")
        // Stores a null profile, giving the case with no profile.
        CommonFunction.saveProfileToPrefs(context, null)
        val list = list()
        click("Life Report")
        val form = next(list, "the profile form")
        assertEquals(AddProfileForm::class.java.name, form.component!!.className)
        // The action PREMIUM_PDF_LIST names the screen that sent the user to the form.
        assertEquals("PREMIUM_PDF_LIST", form.action)
    }
}
