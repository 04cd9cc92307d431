/*
 * Covers the counter's rules: a new day's first tap, fast taps on a new day, adding a blank or
 * repeated chant name, and the sync of chants and history with the server. The tests seed the Room
 * tables and the "jaap_prefs" choice directly, open the counter through NaamJapTestSupport, tap or
 * click through semantics, and then check both the texts on screen and the stored rows. Yesterday
 * and today are compared as epoch days, the date key that history rows hold.
 */
package parts.naamjap

import android.content.Context
import android.content.Intent
import backend.BackendRule
import com.sellara.calrolix.newFlow.naamJapCounter.NaamJap
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapDatabase
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapHistoryEntity
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapInfoEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.semantics.SemanticsActions
import androidx.preference.PreferenceManager
import backend.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import parts.naamjap.NaamJapTestSupport.context
import parts.naamjap.NaamJapTestSupport.openCounter
import parts.naamjap.NaamJapTestSupport.texts
import parts.naamjap.NaamJapTestSupport.waitUntil
import java.time.LocalDate

/** The counter's rules: a new day's first tap, which chant names can be added, the server sync. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp")
class NaamJapRulesTest {

    /**
     * A getter instead of a stored value: tearDown closes and clears the database singleton, and
     * the sync test reopens the counter afterwards, so each access has to fetch the current
     * instance.
     */
    private val dao get() = JaapDatabase.getDatabase(context).jaapDao()

    @get:Rule
    val backend = BackendRule()

    @Before
    fun setUp() = NaamJapTestSupport.setUp()

    @After
    fun tearDown() = NaamJapTestSupport.tearDown()

    @Test
    fun aNewDayStartsItsOwnCountAndCarriesTheRoundAndLifetimeOn() {
        // History rows key their date by epoch day, so yesterday is stored as today's epoch day
        // minus one.
        val yesterday = LocalDate.now().minusDays(1).toEpochDay()
        runBlocking {
            dao.insertJaapInfo(JaapInfoEntity(name = "Ram"))
            val ram = dao.getAllJaapInfo().first().single()
            dao.insertHistory(JaapHistoryEntity(jaapInfoId = ram.id, date = yesterday, latestSessionCount = 50, dailyTotalCount = 50, lifetimeTotalCount = 500))
        }
        // commit() writes synchronously, so the choice of "Ram" is saved before the counter reads
        // it.
        context.getSharedPreferences("jaap_prefs", Context.MODE_PRIVATE).edit().putString("selected_jaap_name", "Ram").commit()

        openCounter()
        // Yesterday's round goes on until today's first tap.
        waitUntil("yesterday's counts") { texts().containsAll(listOf("Ram", "50 / 108", "500", "4")) }
        NaamJapTestSupport.tapCounter()
        // The first tap today goes on from yesterday's round and lifetime: 50 becomes 51 and 500
        // becomes 501.
        waitUntil("today's first tap") { texts().containsAll(listOf("51 / 108", "501")) }

        // Traced: yesterday's row stays 50/50/500. Today's new row has session 51 and lifetime
        // 501, but a daily total of only 1, because the daily total starts again on a new day.
        val rows = runBlocking { dao.getAllJaapHistory() }.sortedBy { it.date }
        assertEquals(listOf(yesterday, LocalDate.now().toEpochDay()), rows.map { it.date })
        assertEquals(listOf(50, 1), rows.map { it.dailyTotalCount })
        assertEquals(listOf(50, 51), rows.map { it.latestSessionCount })
        assertEquals(listOf(500, 501), rows.map { it.lifetimeTotalCount })
    }

    @Test
    fun quickTapsOnANewDayAreCountedInTodaysOneRow() {
        val yesterday = LocalDate.now().minusDays(1).toEpochDay()
        runBlocking {
            dao.insertJaapInfo(JaapInfoEntity(name = "Ram"))
            val ram = dao.getAllJaapInfo().first().single()
            dao.insertHistory(JaapHistoryEntity(jaapInfoId = ram.id, date = yesterday, latestSessionCount = 50, dailyTotalCount = 50, lifetimeTotalCount = 500))
        }
        context.getSharedPreferences("jaap_prefs", Context.MODE_PRIVATE).edit().putString("selected_jaap_name", "Ram").commit()

        openCounter()
        waitUntil("yesterday's counts") { texts().containsAll(listOf("Ram", "50 / 108", "500")) }
        // The later taps come before the first one's row for today is stored.
        NaamJapTestSupport.quickTaps(3)
        // Also stops once a third row exists, so a second row for today makes the assertion below
        // fail rather than time out.
        waitUntil("the taps") { texts().contains("53 / 108") || runBlocking { dao.getAllJaapHistory() }.size > 2 }

        val today = runBlocking { dao.getAllJaapHistory() }.filter { it.date == LocalDate.now().toEpochDay() }
        // Exactly one row for today. The three taps give session 50+3=53, daily 3 and lifetime
        // 500+3=503.
        assertEquals(listOf(listOf(53, 3, 503)), today.map { listOf(it.latestSessionCount, it.dailyTotalCount, it.lifetimeTotalCount) })
        waitUntil("the counts on screen") { texts().containsAll(listOf("53 / 108", "503")) }
    }

    @Test
    fun aBlankChantNameIsRejectedAndAnExistingNameAddsNothing() {
        openCounter()
        // The count of chants before any add, whatever the counter stored at its start.
        val stored = runBlocking { dao.getAllJaapInfo().first() }.size

        NaamJapTestSupport.click("Change chant")
        waitUntil("the chant sheet") { texts().contains("Choose a chant") }
        NaamJapTestSupport.click("Add Chant")
        waitUntil("the add dialog") { texts().contains("Add a chant") }

        // A name of spaces only, which counts as blank.
        NaamJapTestSupport.typeText("   ")
        NaamJapTestSupport.click("Add")
        // The dialog stays open and nothing is stored.
        repeat(20) { NaamJapTestSupport.frame() }
        // Twenty frames of the test clock give an accepted name time to close the dialog; it is
        // still open.
        assertTrue(texts().contains("Add a chant"))
        assertEquals(stored, runBlocking { dao.getAllJaapInfo().first() }.size)

        NaamJapTestSupport.typeText("Ram")
        NaamJapTestSupport.click("Add")
        // The dialog closes only once the new name is stored.
        waitUntil("the new chant") { runBlocking { dao.getAllJaapInfo().first() }.any { it.name == "Ram" } && "Add a chant" !in texts() }

        NaamJapTestSupport.click("Add Chant")
        waitUntil("the add dialog again") { texts().contains("Add a chant") }
        NaamJapTestSupport.typeText("Ram")
        NaamJapTestSupport.click("Add")
        repeat(20) { NaamJapTestSupport.frame() }
        // Adding an existing name leaves one "Ram" and only the one row added before.
        assertEquals(1, runBlocking { dao.getAllJaapInfo().first() }.count { it.name == "Ram" })
        assertEquals(stored + 1, runBlocking { dao.getAllJaapInfo().first() }.size)
    }

    @Test
    fun theCountsSentToTheServerComeBackOnANewInstall() {
        openCounter()
        // Five taps, each awaited, so the lifetime total reaches 5 before the upload.
        repeat(5) { tap ->
            NaamJapTestSupport.tapCounter()
            waitUntil("tap ${tap + 1}") { texts().contains("${tap + 1} / 108") }
        }
        // The back button sends the chants and their history (POST app/jaap-details).
        NaamJapTestSupport.topRowButtons()[0].config[SemanticsActions.OnClick].action!!.invoke()
        // The guest id that setUp saved; the server's stored documents are looked up by it.
        val guest = PreferenceManager.getDefaultSharedPreferences(context).getString("x-app-guest-user", "")!!
        // Waits until the server's stored jaap document holds the five taps as lifetimeTotalCount
        // 5.
        waitUntil("the upload") { Backend.docs("jaap", guest).contains("\"lifetimeTotalCount\":5") }

        // A new install: no database, no saved choice; the first start fetches what the server keeps.
        NaamJapTestSupport.tearDown()
        // The database can be deleted only after tearDown has closed it and cleared the singleton.
        context.deleteDatabase("jaap_database")
        // Clearing the saved choice makes the next start behave like a first start.
        context.getSharedPreferences("jaap_prefs", Context.MODE_PRIVATE).edit().clear().commit()
        openCounter()
        // The counts come back only from the server, since nothing local is left.
        waitUntil("the fetched counts") { texts().containsAll(listOf("Om Namah Shivaya", "5 / 108", "5")) }
        // After the fetch the table holds four chants, with no rows stored twice.
        assertEquals(4, runBlocking { dao.getAllJaapInfo().first() }.size)
    }
}
