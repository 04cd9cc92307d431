/*
 * Opens Calculators with intents built by Utils.handleClick and checks which page its bottom-sheet
 * WebView loads. A @Before step stores the Misc profile, whose birth details must follow each page
 * address as Misc.BIRTH_QUERY. sheetUrl() reads the last URL loaded into the sheet of the most
 * recent dialog, so each check comes right after a tap or a launch. The tests cover the tile grid,
 * a birth place that needs escaping, and links whose host either matches the calculator site or
 * does not.
 */
package parts.misc

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.widget.GridLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.sellara.calrolix.R
import com.sellara.calrolix.newFlow.Utils
import com.sellara.calrolix.view.activity.calculators.Calculators
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Calculators, opened the way the dashboard's calculator tiles open
 * it (Utils.handleClick "CALCULATOR"), shows each calculator's page in its bottom sheet with the
 * active profile's birth details appended.
 */
@RunWith(RobolectricTestRunner::class)
class CalculatorsTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Before fun profile() = Misc.activateProfile(context)

    /**
     * Returns null when no dialog has been shown or the dialog has no such WebView.
     */
    private fun sheetUrl(): String? =
        ShadowDialog.getLatestDialog()?.findViewById<WebView>(R.id.horoscope_WebView_new1)?.let { shadowOf(it).lastLoadedUrl }

    @Test fun aTappedCardOpensItsPageWithTheProfilesBirthDetails() {
        val calculators = Robolectric.buildActivity(Calculators::class.java,
            Utils.handleClick(context, "all_calculators", 0, "", "", "")).setup().get()
        val grid = calculators.findViewById<GridLayout>(R.id.grid_04de)!!
        // The grid holds 14 tiles, and the header shows the stored profile's name.
        assertEquals(14, grid.childCount)
        assertEquals("Asha", calculators.findViewById<TextView>(R.id.bottom_sheet_profile_name)!!.text.toString())

        // Tile 1 is the gemstone suggestion page; its address gets the profile's query string
        // after "?".
        grid.getChildAt(1).performClick()
        assertEquals("https://calculators.example/calrolix//gemstone-suggestion?" + Misc.BIRTH_QUERY, sheetUrl())
    }

    @Test fun aBirthPlaceWithAnAmpersandReachesThePageWhole() {
        // Replaces the profile stored by the @Before step with one whose place contains "&". Left
        // unescaped, the query would split there and "place" would read only "Daman, Daman ".
        context.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("ACTIVE_PROFIL", """{"id":7,"name":"Asha","gender":"female","birth_date":14,"birth_month":8,"birth_year":1990,"birth_hour":6,"birth_min":30,"birth_lat":"20.41","birth_lon":"72.83","birth_place":"Daman, Daman & Diu","birth_tzone":"5.5"}""")
            .commit()
        val calculators = Robolectric.buildActivity(Calculators::class.java,
            Utils.handleClick(context, "all_calculators", 0, "", "", "")).setup().get()
        calculators.findViewById<GridLayout>(R.id.grid_04de)!!.getChildAt(1).performClick()

        val page = Uri.parse(sheetUrl())
        // Uri.getQueryParameter decodes the value, so matching the raw text shows that the "&" was
        // escaped when the address was built.
        assertEquals("Daman, Daman & Diu", page.getQueryParameter("place"))
    }

    @Test fun aCalculatorLinkOpensItsSheetAndAForeignLinkOpensNone() {
        val link = Utils.handleClick(context, "CALCULATOR", 0, "", "https://calculators.example/calrolix//nakshatra-finder", "Nakshatra Calculator")
        Robolectric.buildActivity(Calculators::class.java, link).setup()
        assertEquals("https://calculators.example/calrolix//nakshatra-finder?" + Misc.BIRTH_QUERY, sheetUrl())

        // Clears the first sheet so that getLatestDialog can only see a dialog from the second
        // launch.
        ShadowDialog.reset()
        // Copies the link intent and replaces its "url" extra with an address on another host; the
        // screen then opens no sheet.
        Robolectric.buildActivity(Calculators::class.java, Intent(link).putExtra("url", "https://elsewhere.example/page")).setup()
        assertNull(ShadowDialog.getLatestDialog())
    }
}
